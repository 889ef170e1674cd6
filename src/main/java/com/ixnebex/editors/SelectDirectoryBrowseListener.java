/*
 * Hands an action event to the directory dialog's browseAction, which does the browsing; the event
 * is not examined.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectDirectoryBrowseListener implements ActionListener {
  final SelectDirectoryDialog selectDirectoryDialog;

  SelectDirectoryBrowseListener(SelectDirectoryDialog dialog) {
    selectDirectoryDialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    selectDirectoryDialog.browseAction();
  }
}
