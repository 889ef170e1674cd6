/*
 * Hides the TCU dialog when the button command panel reports an action whose ID is 256; the case
 * falls into an empty default, and every other ID is ignored.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class TcuDialogButtonListener implements ButtonCmdPanelListener {
    final TcuDialog dialog;

    TcuDialogButtonListener(final TcuDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(final ActionEvent actionEvent) {
        switch(actionEvent.getID()) {
        case 256: {
            this.dialog.setVisible(false);
        }
        default: {}
        }
    }
}
