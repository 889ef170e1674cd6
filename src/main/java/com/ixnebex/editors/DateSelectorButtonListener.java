/*
 * Closes the date selector dialog on a button command: event ID 4 sets its canceled flag to true,
 * ID 8 sets it to false, and both then hide the dialog.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class DateSelectorButtonListener implements ButtonCmdPanelListener {
    final DateSelectorDialog dialog;

    DateSelectorButtonListener(DateSelectorDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent event) {
        // Event IDs other than 4 and 8 fall through the switch and change neither the flag nor
        // visibility.
        switch (event.getID()) {
            case 4:
                DateSelectorDialog.setCanceled(this.dialog,true);
                this.dialog.setVisible(false);
                break;
            case 8:
                DateSelectorDialog.setCanceled(this.dialog, false);
                this.dialog.setVisible(false);
        }
    }
}
