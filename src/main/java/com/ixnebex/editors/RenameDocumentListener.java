/*
 * Refreshes the rename dialog's file name whenever text is inserted into or removed from the
 * watched document.
 */
package com.ixnebex.editors;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class RenameDocumentListener implements DocumentListener {
  final RenameDlg renameDlg;

  RenameDocumentListener(RenameDlg dlg) {
    renameDlg = dlg;
  }

  /**
   * Attribute-only changes leave the text as it is, so they trigger no update.
   */
  @Override
  public void changedUpdate(DocumentEvent event) {
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
    renameDlg.updateFileName();
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
    renameDlg.updateFileName();
  }
}
