/*
 * Opens the selected layout when the layout list is double-clicked.
 */
package com.ixnebex.editors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LayoutDoubleClickListener extends MouseAdapter {
  final LayoutManagerEditor layoutEditor;

  LayoutDoubleClickListener(LayoutManagerEditor editor) {
    layoutEditor = editor;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    // The count must be exactly two; a third click in the same sequence reports 3 and is ignored.
    if (e.getClickCount() == 2) {
      layoutEditor.openLayoutAction(true);
    }
  }
}
