/*
 * Hides the FilesWindow when its button panel sends the close command (ID 256), and ignores every
 * other command ID.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class FilesWindowButtonListener implements ButtonCmdPanelListener {
  final FilesWindow d;

  FilesWindowButtonListener(final FilesWindow p) {
    d = p;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    switch (event.getID()) {
      case 256: // close
        d.setVisible(false);
        break;
    }
  }
}
