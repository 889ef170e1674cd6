/*
 * When a file is chosen in an ImportManagerDlg's project file field, the dialog reads the project
 * at that field's current path.
 */
package com.ixnebex.editors;

import hec.event.FileSelectedEvent;
import hec.event.FileSelectedListener;

class ImportManagerFileListener implements FileSelectedListener {
  final ImportManagerDlg dialog;

  ImportManagerFileListener(final ImportManagerDlg dialog) {
    this.dialog = dialog;
  }

  @Override
  public void fileSelected(final FileSelectedEvent event) {

    dialog.readProject(ImportManagerDlg.getProjectFileField(dialog).getPath());
  }
}
