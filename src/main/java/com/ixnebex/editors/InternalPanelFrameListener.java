package com.ixnebex.editors;

import static javax.swing.WindowConstants.DISPOSE_ON_CLOSE;
import static javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE;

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
    // The frame closes after this event by its default close operation, which is set here so
    // that a failed save keeps it open.
    internalPanelEditor.setDefaultCloseOperation(
        internalPanelEditor.windowClosing() ? DISPOSE_ON_CLOSE : DO_NOTHING_ON_CLOSE);
  }
}
