/*
 * Hides the manager properties dialog when its button panel reports command 256; any other command
 * ID does nothing.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ManagerPropertiesButtonListener implements ButtonCmdPanelListener {
  final ManagerPropertiesDialog managerPropertiesDialog;

  ManagerPropertiesButtonListener(ManagerPropertiesDialog dialog) {
    managerPropertiesDialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    switch (e.getID()) {
      case 256:
        managerPropertiesDialog.setVisible(false);
    }
  }
}
