/*
 * Opens the compute selector's popup menu when the right mouse button is released.
 */
package com.ixnebex.editors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ComputeSelectorPopupListener extends MouseAdapter {
  final ComputeSelectorDialog computeSelectorDialog;

  ComputeSelectorPopupListener(ComputeSelectorDialog dialog) {
    computeSelectorDialog = dialog;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Testing for the right button as well as isPopupTrigger lets the menu open on release even on
    // platforms that flag the trigger on press.
    if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
      // The point is given in the clicked component's coordinates.
      computeSelectorDialog.buildPopupMenu(e.getPoint());
    }
  }

}
