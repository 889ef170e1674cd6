/*
 * Hides the WindowSelector on any button-panel command, without checking the event ID, so every
 * button closes it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class WindowSelectorButtonListener implements ButtonCmdPanelListener {
  final WindowSelector selector;

  WindowSelectorButtonListener(final WindowSelector fws) {
    selector = fws;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    selector.setVisible(false);
  }
}
