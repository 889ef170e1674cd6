/*
 * Hides the FilePropertiesEditor on any button-panel command, whatever its event ID, so every
 * button closes it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class FilePropertiesButtonListener implements ButtonCmdPanelListener {
  final FilePropertiesEditor e;

  FilePropertiesButtonListener(final FilePropertiesEditor p) {
    e = p;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    e.setVisible(false);
  }
}
