/*
 * Listens for command-button actions on an EnterPointDialog, recording in the dialog's _canceled
 * field whether it was accepted or cancelled, then hiding it.
 */
package com.ixnebex.map;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class EnterPointButtonListener implements ButtonCmdPanelListener {
  
  final EnterPointDialog dialog;
  
 EnterPointButtonListener( EnterPointDialog ed ) {
    dialog = ed;
  }


  /* Accept or cancel the dialog, then hide it.
  */
  public void buttonCmdActionPerformed( ActionEvent evt ) {
    switch( evt.getID() ) {
    case 8: // accept
      dialog._canceled = false; 
      dialog.setVisible(false);
      break;
    case 4: // cancel
      dialog._canceled = true; 
      dialog.setVisible(false);
      break;
    // Any other event ID leaves the dialog visible and its _canceled flag unchanged.
    default:
      break;
    }
  }
}
