/*
 * Routes an action event to the manifest editor's open-file action without looking at the event.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManifestOpenFileListener implements ActionListener {
  final ManifestEditor manifestEditor;

  ManifestOpenFileListener(ManifestEditor editor) {
    manifestEditor = editor;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    manifestEditor.openFileAction();
  }
}
