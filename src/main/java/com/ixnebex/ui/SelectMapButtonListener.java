/*
 * Closes the map selection dialog from its command buttons. Id 4 marks it canceled and hides it,
 * and id 8 accepts and hides it only if the form validates.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SelectMapButtonListener
implements ButtonCmdPanelListener
{
    final SelectMapDialog dialog;
    
    SelectMapButtonListener(SelectMapDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent e) 
    {
        int id = e.getID();
        switch(id) {
        case 4:
            dialog._canceled = true;
            dialog.setVisible(false);
            break;
        case 8:
            // An invalid form keeps the dialog open with its canceled flag unchanged.
            if ( dialog.isValidForm() ) {
                dialog._canceled = false;
                dialog.setVisible(false);
            }            
            break;
        }
    }    
}
