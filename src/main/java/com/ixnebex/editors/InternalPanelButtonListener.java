/*
 * Sends an InternalPanelEditor's button-panel commands to its handlers by event ID. 4, 8 and 2
 * call the editor's cancel, ok and apply actions, while 256 only hides the editor.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class InternalPanelButtonListener implements ButtonCmdPanelListener {
  final InternalPanelEditor e;

  InternalPanelButtonListener(final InternalPanelEditor newEdt) {
    e = newEdt;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent ev) {
    switch (ev.getID()) {
      case 4: // cancel
        e.cancelButtonAction();
        break;
      case 8: // ok
        e.okButtonAction();
        break;
      case 256: // close
        e.setVisible(false);
        break;
      case 2: // apply
        e.applyButtonAction();
        break;
    }
  }
}
