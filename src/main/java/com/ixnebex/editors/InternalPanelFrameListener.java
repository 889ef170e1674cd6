package com.ixnebex.editors;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Forwards an internal frame closing to the editor's window closing handling.
 */
class InternalPanelFrameListener extends InternalFrameAdapter {
  final InternalPanelEditor internalPanelEditor;

  InternalPanelFrameListener(InternalPanelEditor editor) {
    internalPanelEditor = editor;
  }

  @Override
  public void internalFrameClosing(InternalFrameEvent event) {
    internalPanelEditor.windowClosing();
  }
}
