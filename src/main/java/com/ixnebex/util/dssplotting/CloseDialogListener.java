/*
 * Action listener that forwards each action event to the dialog's closeDialog method; the event
 * object itself is never read.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    CloseDialogListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.closeDialog();
    }
}
