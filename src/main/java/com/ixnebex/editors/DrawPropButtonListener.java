/*
 * Maps a DrawPropDialog's button-panel IDs to its handlers and passes the event along: 8 goes to
 * okButtonAction, 2 to applyButtonAction and 4 to cancelButtonAction. Any other ID does nothing.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class DrawPropButtonListener implements ButtonCmdPanelListener {
  final DrawPropDialog dialog;

  DrawPropButtonListener(final DrawPropDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void buttonCmdActionPerformed(final ActionEvent event) {
    int id = event.getID();
    if (id == 8) { // ok
      dialog.okButtonAction(event);
    }
    else if (id == 2) { // apply
      dialog.applyButtonAction(event);
    }
    else if (id == 4) { // cancel
      dialog.cancelButtonAction(event);
    }
  }
}
