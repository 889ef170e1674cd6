package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rma.swing.RmaJTable;

/**
 * Closes the windows selected in the window selector, then lists the windows left open.
 */
class WindowCloseButtonListener implements ActionListener {
  final WindowSelector selector;

  WindowCloseButtonListener(final WindowSelector fws) {
    selector = fws;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // Each row's column 0 must hold the WindowEntry for that window, or this cast fails.
    RmaJTable table = WindowSelector.getWindowTable(selector);
    int[] rows = table.getSelectedRows();
    for (int i = 0; i < rows.length; i++) {
      WindowEntry we = (WindowEntry)table.getValueAt(rows[i], 0);
      // Each window closes the way its own close box would close it.
      we.window.doDefaultCloseAction();
    }
    // Refilled after the closes, so windows that closed drop out of the list and the old row
    // selection no longer applies.
    selector.fillForm();
  }
}
