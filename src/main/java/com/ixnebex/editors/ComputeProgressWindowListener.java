/*
 * Ties the progress dialog's window events to its computation: opening the window can start the
 * computation, and closing it goes through the dialog's cancel logic.
 */
package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ComputeProgressWindowListener extends WindowAdapter {
  final ComputeProgressDialog computeProgressDialog;

  ComputeProgressWindowListener(ComputeProgressDialog dialog) {
    computeProgressDialog = dialog;
  }

  @Override
  public void windowOpened(WindowEvent e) {
    // The computation starts only when the dialog's _computeOnWindowOpening flag is set; otherwise
    // opening the window starts nothing.
    if (computeProgressDialog._computeOnWindowOpening) {
      this.computeProgressDialog._computeProgressPanel.compute();
    }
  }

  /**
   * Closing window directs to close action.
   */
  @Override
  public void windowClosing(WindowEvent windowEvent) {
    // The dialog stays visible whenever closeCancelAction returns false.
    if (computeProgressDialog.closeCancelAction()) {
      computeProgressDialog.setVisible(false);
    }
  }
}
