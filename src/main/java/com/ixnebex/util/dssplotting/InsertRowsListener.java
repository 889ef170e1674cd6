/*
 * Action listener that hands every action event to the dialog's insertRowsAction, so all
 * row-insertion handling stays in the dialog; the event is unread.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertRowsListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    InsertRowsListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.insertRowsAction();
    }
}
