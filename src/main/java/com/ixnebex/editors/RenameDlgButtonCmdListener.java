/*
 * Routes the rename dialog's command-panel button events to its cancel or OK handling, chosen by
 * event ID.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class RenameDlgButtonCmdListener implements ButtonCmdPanelListener {
    RenameDlgButtonCmdListener(RenameDlg renameDlg) {
        dlg = renameDlg;
    }

    public void buttonCmdActionPerformed(ActionEvent actionEvent) {
        // ID 4 cancels and disposes of the dialog, ID 8 runs the OK command, and any other ID is
        // ignored.
        switch (actionEvent.getID()) {
        case 4: {
            dlg.cancelAndDispose();
            break;
        }
        case 8: {
            dlg.okCmdAction();
            break;
        }
        default:
            break;
        }
    }

    final RenameDlg dlg;
}
