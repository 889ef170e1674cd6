/*
 * Forwards an action event to the manager properties dialog's explore-directory action, without
 * reading the event itself.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerExploreListener implements ActionListener {
  final ManagerPropertiesDialog managerPropertiesDialog;

  ManagerExploreListener(ManagerPropertiesDialog dialog) {
    managerPropertiesDialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    managerPropertiesDialog.exploreDirAction();
  }
}
