/*
 * Handles cancel (ID 4) and ok (ID 8) from an AskForDataColumnsDialog's button panel, and sets the
 * dialog's _canceled flag to match how it closed.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class AskForDataColumnsButtonListener implements ButtonCmdPanelListener {
  final AskForDataColumnsDialog dialog;

  AskForDataColumnsButtonListener(final AskForDataColumnsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    switch (event.getID()) {
      case 4: // cancel
        dialog.setVisible(false);
        dialog._canceled = true;
        break;
      case 8: // ok
        // When saveForm returns false, the dialog stays open and _canceled is left as it was.
        if (dialog.saveForm()) {
          dialog.setVisible(false);
          dialog._canceled = false;
        }
    }
  }
}
