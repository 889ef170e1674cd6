/*
 * Action listener that forwards each action event to the dialog's pickDSSFileAction, leaving all
 * file-picking work in the dialog; the event is not read.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickDssFileListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PickDssFileListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.pickDSSFileAction();
    }
}
