/*
 * Action listener that forwards every action event to the dialog's helpAboutAction; the event
 * object itself is not read at all.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpAboutListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    HelpAboutListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.helpAboutAction();
    }
}
