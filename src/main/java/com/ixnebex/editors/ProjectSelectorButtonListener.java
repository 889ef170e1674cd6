/*
 * Hides the ProjectSelector when its button panel sends the close command (ID 256). Any other
 * command ID leaves it open.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ProjectSelectorButtonListener implements ButtonCmdPanelListener {
  final ProjectSelector selector;

  ProjectSelectorButtonListener(final ProjectSelector projectSelector) {
    selector = projectSelector;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    switch (event.getID()) {
      case 256: // close
        selector.setVisible(false);
        break;
    }
  }
}
