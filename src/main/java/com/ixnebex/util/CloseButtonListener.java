/*
 * Hides the UnitsTzInfoDialog it was built with when the button panel reports an event whose ID is
 * 256; every other event ID is ignored.
 */
package com.ixnebex.util;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class CloseButtonListener implements ButtonCmdPanelListener
{

  final UnitsTzInfoDialog dialog;

  CloseButtonListener(UnitsTzInfoDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  public void buttonCmdActionPerformed(ActionEvent evt)
  {
    switch(evt.getID())
    {
    case 256:
      dialog.setVisible(false);
      break;
    }
  }
}
