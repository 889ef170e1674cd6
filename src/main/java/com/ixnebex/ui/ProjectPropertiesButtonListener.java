/*
 * Handles the project properties dialog's command buttons by event id. Id 4 hides the dialog
 * without saving, id 2 saves and stays open, and id 8 saves and then hides it.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ProjectPropertiesButtonListener
implements ButtonCmdPanelListener
{
    final ProjectPropertiesDialog dialog;
        
    ProjectPropertiesButtonListener(ProjectPropertiesDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void buttonCmdActionPerformed(ActionEvent e) {
        int id = e.getID();
        // Ids other than these three fall through and are ignored.
        switch(id) {
        case 4:
            dialog.setVisible(false);
            break;
        case 2:
            dialog.saveForm();
            break;
        case 8:
            dialog.saveForm();
            dialog.setVisible(false);
            break;
        }
    }
}
