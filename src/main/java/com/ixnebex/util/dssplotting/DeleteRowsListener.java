/*
 * Action listener that hands every action event to the dialog's deleteRowsAction, so all
 * row-deletion handling stays in the dialog; the event is unread.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRowsListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    DeleteRowsListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.deleteRowsAction();
    }
}
