package com.ixnebex.editors;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Forwards an internal frame closing to the selector editor's window closing handling.
 */
class InternalSelectorFrameListener extends InternalFrameAdapter {
  final InternalSelectorPanelEditor internalSelectorPanelEditor;

  InternalSelectorFrameListener(InternalSelectorPanelEditor editor) {
    internalSelectorPanelEditor = editor;
  }

  @Override
  public void internalFrameClosing(InternalFrameEvent event) {
    internalSelectorPanelEditor.windowClosing();
  }
}
