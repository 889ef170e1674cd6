/*
 * Brings forward the window in the WindowSelector table's selected row. A map schematic whose map
 * window is visible gets that map window raised later on the event thread, a DataEditor is
 * activated, and any other internal frame is sent to the front.
 */
package com.ixnebex.editors;

import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.MapWindowImpl;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

class WindowSelectorActivateListener implements ActionListener {
  final WindowSelector selector;

  WindowSelectorActivateListener(final WindowSelector fws) {
    selector = fws;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    int row = WindowSelector.getWindowTable(selector).getSelectedRow();
    // With no row selected, nothing is done.
    if (row == -1) {
      return;
    }
    WindowEntry we = (WindowEntry)WindowSelector.getWindowTable(selector).getValueAt(row, 0);

    JInternalFrame win = we.window;
    if ((win instanceof MapSchematic)) {
      MapWindowImpl gmw = ((MapSchematic)win).getMapWindow();
      // If the map window is missing or hidden, the schematic frame itself falls through to the
      // toFront branch below.
      if ((gmw != null) && (gmw.isVisible())) {
        EventQueue.invokeLater(new MapWindowFrontTask(this, gmw));
        return;
      }
    }
    if (win instanceof DataEditor) {
      ((DataEditor)win).activate();
    }
    else {
      win.toFront();
    }
  }
}
