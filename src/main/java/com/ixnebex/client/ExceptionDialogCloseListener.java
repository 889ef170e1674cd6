/*
 * Routes the close button's action to the dialog's own closeDialogAction, so the closing behaviour
 * lives in ExceptionDialog, not in this listener.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The ExceptionDialogCloseListener is used to hide the ExceptionDialog.
 *
 */

class ExceptionDialogCloseListener
    implements ActionListener {

  final ExceptionDialog dialog;

  ExceptionDialogCloseListener(ExceptionDialog  dialog){
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event){
    dialog.closeDialogAction();
  }
}
