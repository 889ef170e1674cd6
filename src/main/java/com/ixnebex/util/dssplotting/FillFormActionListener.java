package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that fills the form of the dialog.
 */
class FillFormActionListener implements ActionListener
{
  final DSSPlottingDialog dialog;

  FillFormActionListener (DSSPlottingDialog dssplottingdialog)
  {
    super();
    dialog = dssplottingdialog;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // Fills the dialog form on every action event, whatever its source or command.
    dialog.fillForm();
  }
}
