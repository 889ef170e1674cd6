package com.ixnebex.editors;

import static javax.swing.WindowConstants.DISPOSE_ON_CLOSE;
import static javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE;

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
    // The frame closes after this event by its default close operation, which is set here so
    // that a failed save keeps it open.
    internalSelectorPanelEditor.setDefaultCloseOperation(
        internalSelectorPanelEditor.windowClosing() ? DISPOSE_ON_CLOSE : DO_NOTHING_ON_CLOSE);
  }
}
