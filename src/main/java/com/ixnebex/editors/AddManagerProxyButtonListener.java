/*
 * Routes an AddManagerProxyDialog's button-panel commands by event ID. 8 imports and then hides
 * the dialog, 4 only hides it, and 2 imports while leaving it open. Both hiding paths call
 * setCanceled with true.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class AddManagerProxyButtonListener implements ButtonCmdPanelListener {
  final AddManagerProxyDialog dialog;

  AddManagerProxyButtonListener(final AddManagerProxyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    switch (event.getID()) {
      case 8: // ok
        dialog.importMgr();
        AddManagerProxyDialog.setCanceled(dialog, true);
        dialog.setVisible(false);
        break;
      case 4: // cancel
        AddManagerProxyDialog.setCanceled(dialog, true);
        dialog.setVisible(false);
        break;
      case 2: // apply
        dialog.importMgr();
        break;
      // Any other ID leaves the dialog unchanged.
      default:
        break;
    }
  }
}
