/*
 * Selects every row of the WindowSelector's window table each time the action it listens to fires.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowSelectorSelectAllListener implements ActionListener {
  final WindowSelector selector;

  WindowSelectorSelectAllListener(final WindowSelector fws) {
    selector = fws;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    WindowSelector.getWindowTable(selector).selectAll();
  }
}
