/*
 * Handles the map properties dialog's command buttons by event id. Id 4 hides the dialog without
 * saving, id 2 saves the form and keeps it open, and id 8 saves and then hides it.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class MapPropertiesButtonListener
implements ButtonCmdPanelListener
{
    final MapPropertiesDialog dialog;
    
    MapPropertiesButtonListener(MapPropertiesDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void buttonCmdActionPerformed(ActionEvent e) {
        int id = e.getID();
        // Any other id matches no case and does nothing.
        switch(id) {
        case 4:
            dialog.setVisible(false);
            break;
        case 2:
            dialog.saveForm( );
            break;
        case 8:
            dialog.saveForm( );
            dialog.setVisible(false);
            break;
        }
    }
}
