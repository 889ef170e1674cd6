/*
 * Turns button-panel commands into the chooser's outcome: each handled command records whether the
 * chooser was canceled, then hides it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class CPJarChooserButtonListener implements ButtonCmdPanelListener {
  final CPJarChooser chooser;

  CPJarChooserButtonListener(CPJarChooser chooser) {
    this.chooser = chooser;
  }

  public void buttonCmdActionPerformed(ActionEvent e) {
    // ID 4 sets _canceled and ID 32 clears it; any other ID leaves the flag alone and the chooser
    // visible.
    switch (e.getID()) {
      case 4:
        chooser._canceled = true;
        chooser.setVisible(false);
        break;
      case 32:
        chooser._canceled = false;
        chooser.setVisible(false);
        break;
    }
  }
}
