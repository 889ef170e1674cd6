/*
 * AWT text listener that passes text changes to the chooser's handleTextChanged, but only when
 * they come from the chooser's select manager field; events from other components are dropped.
 */
package com.ixnebex.client;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * this handles the typing in the chooser's text field
 */
class ObjectChooserTextListener implements TextListener {

    final ObjectChooser objectChooser;

    ObjectChooserTextListener(final ObjectChooser chooser) {
        objectChooser = chooser;
    }

    @Override
    public void textValueChanged(final TextEvent e) {
        if (e.getSource() == ObjectChooser.getSelectManagerField(objectChooser)) {
            objectChooser.handleTextChanged(e);
        }
    }
}
