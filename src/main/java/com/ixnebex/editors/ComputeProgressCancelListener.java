/*
 * Action listener that calls closeCancelAction on its ComputeProgressDialog each time its source
 * fires.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComputeProgressCancelListener implements ActionListener {
  final ComputeProgressDialog dialog;

  ComputeProgressCancelListener(final ComputeProgressDialog cpd) {
    dialog = cpd;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    dialog.closeCancelAction();
  }
}
