/*
 * Calls the ValueSliderDialog's displayDelaysDialogAction for every action event it receives.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueSliderDelaysListener implements ActionListener {
  final ValueSliderDialog dialog;

  ValueSliderDelaysListener(final ValueSliderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {

    dialog.displayDelaysDialogAction();

  }
}
