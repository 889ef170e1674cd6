/*
 * Routes an action event to the manifest editor's exit action without inspecting the event.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManifestExitListener implements ActionListener {
  final ManifestEditor manifestEditor;

  ManifestExitListener(ManifestEditor editor) {
    manifestEditor = editor;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    manifestEditor.exitAction();
  }
}
