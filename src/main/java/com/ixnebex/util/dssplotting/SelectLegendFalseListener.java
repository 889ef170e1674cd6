/*
 * Relays any action event to its DSSPlottingDialog as selectActionLegend(false), ignoring the
 * event's contents.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectLegendFalseListener implements ActionListener
{
  final DSSPlottingDialog dialog;

  SelectLegendFalseListener (DSSPlottingDialog dssplottingdialog)
  {
    super();
    dialog = dssplottingdialog;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    dialog.selectActionLegend(false);
  }
}
