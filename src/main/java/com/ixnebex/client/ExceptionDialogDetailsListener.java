/*
 * Calls showDetailsAction on the dialog passed to the constructor whenever an action fires,
 * ignoring the event's contents.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExceptionDialogDetailsListener implements ActionListener {
    final ExceptionDialog dialog;

    ExceptionDialogDetailsListener(final ExceptionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.showDetailsAction();
    }
}
