/*
 * On any action event, asks the date slider dialog to show its delays dialog; the event's details
 * are not read.
 */
package com.ixnebex.animation.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelaysDialogActionListener implements ActionListener {

    DelaysDialogActionListener(AbstractDateSliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.displayDelaysDialogAction();
    }
    private final AbstractDateSliderDialog dialog;
}
