/*
 * On a window-closing event, hands the event to DrawPropDialog.handleWindowClosing, but only when
 * the event's source is the very dialog this listener holds.
 */
package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DrawPropDialogCloseListener
extends WindowAdapter {
    final DrawPropDialog dialog;

    DrawPropDialogCloseListener(DrawPropDialog dialog) {
        this.dialog = dialog;

    }

    public void windowClosing(WindowEvent event) {
        if (event.getSource() == this.dialog)
            DrawPropDialog.handleWindowClosing(this.dialog,event);

    }

}
