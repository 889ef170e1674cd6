/*
 * Calls printTcuAction on the dialog given at construction for every action event, without reading
 * the event.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TcuDialogPrintListener implements ActionListener {
    final TcuDialog dialog;

    TcuDialogPrintListener(final TcuDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.printTcuAction();
    }
}
