/*
 * Closes the save-managers dialog from its command buttons. Id 4 marks it canceled and hides it.
 * Id 8 hides it as not canceled, but only when saving the selected managers succeeds.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SaveManagersButtonListener
implements ButtonCmdPanelListener
{
    final SaveManagersDialog dialog;

    SaveManagersButtonListener(SaveManagersDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent e) {
        int id = e.getID();
        switch(id) {
        case 4:
            dialog._canceled = true;
            dialog.setVisible(false);
            break;
        case 8:
            // A failed save leaves the dialog open and its canceled flag unchanged.
            if ( dialog.saveSelectedManagers( ) ) {
                dialog._canceled = false;
                dialog.setVisible(false);
            }
            break;
        }
    }
}
