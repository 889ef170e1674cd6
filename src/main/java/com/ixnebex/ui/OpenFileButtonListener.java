/*
 * Closes the open-file dialog from its button panel and records whether it was canceled, so the
 * caller can read the outcome after the dialog hides.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class OpenFileButtonListener implements ButtonCmdPanelListener
{

    final OpenFileInProjectDialog dialog;

    OpenFileButtonListener(final OpenFileInProjectDialog parent)
    {
        dialog = parent;
    }

    public void buttonCmdActionPerformed(ActionEvent e)
    {

        // Event ID 4 marks the dialog canceled and 8 marks it not canceled; any other ID is
        // ignored and the dialog stays open.
        switch (e.getID())
        {
            case 4:
                OpenFileInProjectDialog.setCanceled(dialog, true);
                dialog.setVisible(false);
                break;
            case 8:
                OpenFileInProjectDialog.setCanceled(dialog, false);
                dialog.setVisible(false);
                break;
        }
    }
}
