/*
 * Closes the working-set dialog from its button panel and records whether it was canceled.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SelectWorkingSetButtonListener implements ButtonCmdPanelListener {
  final SelectWorkingSetDialog selectWorkingSetDialog;

  SelectWorkingSetButtonListener(SelectWorkingSetDialog dialog) {
    selectWorkingSetDialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    switch (e.getID()) {
      case 4:
        selectWorkingSetDialog._canceled = true;
        selectWorkingSetDialog.setVisible(false);
        break;
      // Command 8 saves the form before it clears _canceled and hides the dialog; command 4 hides
      // it without saving, and other IDs are ignored.
      case 8:
        selectWorkingSetDialog.saveForm();
        selectWorkingSetDialog._canceled = false;
        selectWorkingSetDialog.setVisible(false);
        break;
    }
  }
}
