/*
 * Handles cancel (ID 4) and ok (ID 8) for an ImportManagerDlg. Both hide the dialog and set
 * _canceled to match the button pressed.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ImportManagerButtonListener implements ButtonCmdPanelListener {
  final ImportManagerDlg dialog;

  ImportManagerButtonListener(final ImportManagerDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    switch (event.getID()) {
      case 4: // cancel
        dialog._canceled = true;
        dialog.setVisible(false);
        break;
      case 8: // ok
        // Ok saves the form and then closes with _canceled false, without checking what saveForm
        // did.
        dialog.saveForm();
        dialog._canceled = false;
        dialog.setVisible(false);
        break;
    }
  }
}
