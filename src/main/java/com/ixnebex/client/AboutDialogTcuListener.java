/*
 * Forwards each action event to the dialog given at construction by calling its displayTcuAction
 * method; the event itself is ignored.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialogTcuListener implements ActionListener {
    final AboutDialog dialog;

    AboutDialogTcuListener(final AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.displayTcuAction();
    }
}
