/*
 * Hides the ComputeSelectorDialog when its button panel sends the close command (ID 256), but only
 * if the dialog's okToClose returns true. Other IDs are ignored.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ComputeSelectorButtonListener implements ButtonCmdPanelListener {
  final ComputeSelectorDialog dialog;

  ComputeSelectorButtonListener(final ComputeSelectorDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    switch (event.getID()) {
      case 256: // close
        if (dialog.okToClose()) {
          dialog.setVisible(false);
        }
        break;
    }
  }
}
