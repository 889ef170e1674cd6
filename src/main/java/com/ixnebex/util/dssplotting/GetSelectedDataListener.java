/*
 * Action listener that calls the dialog's getSelectedData on each action event; the event object
 * is never inspected and any result is dropped.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GetSelectedDataListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    GetSelectedDataListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.getSelectedData();
    }
}
