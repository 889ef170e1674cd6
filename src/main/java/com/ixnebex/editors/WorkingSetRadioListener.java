/*
 * Forwards each radio button action to the working-set dialog's radioButtonSelectedAction,
 * ignoring the event's details.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkingSetRadioListener implements ActionListener {
  final SelectWorkingSetDialog selectWorkingSetDialog;

  WorkingSetRadioListener(SelectWorkingSetDialog dialog) {
    selectWorkingSetDialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    selectWorkingSetDialog.radioButtonSelectedAction();
  }
}
