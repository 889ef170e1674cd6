/*
 * Forwards every list selection change, including those still adjusting, to the WindowSelector's
 * rowSelectionChangedAction.
 */
package com.ixnebex.editors;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class WindowSelectorSelectionListener implements ListSelectionListener {
  final WindowSelector selector;

  WindowSelectorSelectionListener(final WindowSelector fws) {
    selector = fws;
  }

  @Override
  public void valueChanged(final ListSelectionEvent e) {
    selector.rowSelectionChangedAction();
  }
}
