/*
 * Passes an action event on to the manifest editor's class-path action and ignores the details of
 * the event.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManifestClassPathListener implements ActionListener {
  final ManifestEditor manifestEditor;

  ManifestClassPathListener(ManifestEditor editor) {
    manifestEditor = editor;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    manifestEditor.openClassPathAction();
  }
}
