/*
 * Hides the stored About dialog whenever its button panel reports a command; which button was
 * pressed is ignored.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * An ButtonCmdPanelListener used to hide the AboutDialog.
 *
 */
class AboutCmdPanelListener
    implements ButtonCmdPanelListener {
  final AboutDialog dialog;

  AboutCmdPanelListener(AboutDialog  dialog){
    this.dialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent event){
    dialog.setVisible(false);
  }

}
