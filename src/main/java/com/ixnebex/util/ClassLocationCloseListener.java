/*
 * Hides the dialog it was built with when a command panel event arrives whose ID is 256. Events
 * with any other ID are ignored, so the dialog stays visible.
 */
package com.ixnebex.util;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * Listens for a close event to hide the dialog
 */
class ClassLocationCloseListener implements ButtonCmdPanelListener
{
    final ClassLocationDialog dialog;
    
    ClassLocationCloseListener(ClassLocationDialog d)
    {
        dialog = d;
    }
    
    public void buttonCmdActionPerformed(ActionEvent e)
    {
        switch(e.getID())
        {
            // Only this ID triggers the hide; there is no default branch.
            case 256:
                dialog.setVisible(false);
                break;
        }
    }
    
}
