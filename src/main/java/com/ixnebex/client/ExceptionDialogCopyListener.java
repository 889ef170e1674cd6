/*
 * Forwards each action event to the dialog given at construction by calling its
 * copyToClipboardAction method; the event object is not used.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExceptionDialogCopyListener implements ActionListener {
    final ExceptionDialog dialog;

    ExceptionDialogCopyListener(final ExceptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.copyToClipboardAction();
    }
}
