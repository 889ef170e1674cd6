/*
 * Handles mouse clicks on the window selector's table: a double-click activates the window on the
 * clicked row, and a right-click selects that row.
 */
package com.ixnebex.editors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class WindowSelectorMouseListener extends MouseAdapter {
  final WindowSelector windowSelector;

  WindowSelectorMouseListener(WindowSelector selector) {
    windowSelector = selector;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      if (WindowSelector.getWindowTable(windowSelector).rowAtPoint(e.getPoint()) != -1) {
        // doClick(0) fires the activate button's own action with no visible press delay.
        WindowSelector.getActivateWindowBtn(windowSelector).doClick(0);
      }
    }
    // This test is separate from the double-click test, so a right-button double-click does both.
    if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
      int row = WindowSelector.getWindowTable(windowSelector).rowAtPoint(e.getPoint());
      // Clicks outside any row are ignored.
      if (row < 0)
        return;

      WindowSelector.getWindowTable(windowSelector).updateSelection(row, row, false, false);

    }
  }
}
