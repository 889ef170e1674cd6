/*
 * Handles cancel (ID 4) and ok (ID 8) for a DelayDialog. Both hide the dialog and set _canceled to
 * match the button pressed.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class DelayDialogButtonListener implements ButtonCmdPanelListener {
  final DelayDialog dialog;

  DelayDialogButtonListener(final DelayDialog dialog) {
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
        dialog._canceled = false;
        dialog.setVisible(false);
        // Only ok stores the delay preferences, and it does so after hiding the dialog.
        DelayDialog.saveDelayPrefs(dialog);
        break;
    }
  }
}
