/*
 * Reruns the value-property panel's tic-interval handling after every key release, so the panel
 * reacts while the user types.
 */
package com.ixnebex.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ValuePropKeyAdapter extends KeyAdapter {
    ValuePropKeyAdapter(ValuePropEditorPanel valuePropEditorPanel) {
        panel = valuePropEditorPanel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        panel.ticIntervalAction();
    }

    final ValuePropEditorPanel panel;
}
