/*
 * Hides the error dialog it was built with whenever any command panel button fires, without
 * checking the event's ID or source.
 */
package com.ixnebex.util;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ErrorDialogCloseListener implements ButtonCmdPanelListener
{
    final DataRetrieval.ErrorDialog dialog;

    ErrorDialogCloseListener(DataRetrieval.ErrorDialog d)
    {
        dialog = d;
    }

    public void buttonCmdActionPerformed(ActionEvent e)
    {
        dialog.setVisible(false);
    }
}
