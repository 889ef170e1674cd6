/*
 * Records how the directory dialog was dismissed: command 4 marks it canceled, command 8 clears
 * that flag, and both hide it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SelectDirectoryButtonListener implements ButtonCmdPanelListener {
  final SelectDirectoryDialog selectDirectoryDialog;

  SelectDirectoryButtonListener(SelectDirectoryDialog dialog) {
    selectDirectoryDialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    // Any other command ID leaves both the flag and the dialog's visibility untouched.
    switch (e.getID()) {
      case 4:
        selectDirectoryDialog._canceled = true;
        selectDirectoryDialog.setVisible(false);
        break;
      case 8:
        selectDirectoryDialog._canceled = false;
        selectDirectoryDialog.setVisible(false);
        break;
    }
  }
}
