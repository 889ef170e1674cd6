/*
 * Handles the delay dialog's command buttons. ID 8 clears the canceled flag, hides the dialog and
 * then calls save; ID 4 sets the flag and hides the dialog without saving; other IDs do nothing.
 */
package com.ixnebex.animation.dialogs;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class DelayStepSizeButtonListener implements ButtonCmdPanelListener {

    DelayStepSizeButtonListener(DelayStepSizeDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent e) {
        switch (e.getID()) {
            case 8:
                dialog._canceled = false;
                dialog.setVisible(false);
                dialog.save();
                break;

            case 4:
                dialog._canceled = true;
                dialog.setVisible(false);
                break;

        }
    }
    private final DelayStepSizeDialog dialog;
}
