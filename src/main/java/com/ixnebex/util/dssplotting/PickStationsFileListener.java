/*
 * Action listener that forwards each action event to the dialog's pickStationsFileAction, leaving
 * all file-picking work in the dialog; the event is unread.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickStationsFileListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PickStationsFileListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.pickStationsFileAction();
    }
}
