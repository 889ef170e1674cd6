/*
 * Takes the result of a DSS list selector and pastes the chosen record into the selected rows of
 * an AbstractTimeSeriesPanel's table. Each selected row gets the DSS file name and the A, B, C, E
 * and F parts of the first selected pathname, written into the panel's matching columns. The panel
 * is then marked modified.
 */
package com.ixnebex.editors;

import hec.dssgui.DataReference;
import hec.heclib.dss.DSSPathname;

import java.awt.Component;
import java.util.Vector;

import rma.util.RMAIO;

class TimeSeriesPathPaster implements DSSListSelectorParent {
  final AbstractTimeSeriesPanel panel;

  TimeSeriesPathPaster(final AbstractTimeSeriesPanel owner) {
    panel = owner;
  }

  @Override
  public void dssListSelectorClosed(boolean canceled, final DSSListSelector selector) {
    // The selector passes false from its Cancel and true from a selection.
    if (!canceled) {
      return;
    }
    Vector v = selector.getSelectionList();
    if ((v == null) || (v.size() < 1)) {
      return;
    }
    int[] rows = panel.timeSeriesTable.getSelectedRows();
    // When no table row is selected, the error is shown over the panel's selection frame if it has
    // one, and over the panel itself if not.
    if ((rows == null) || (rows.length == 0)) {
      Component c = panel;
      if (panel._selectFrame != null) {
        c = panel._selectFrame;
      }
      RMAIO.postError(c, "Please Select a Time Series Location to paste path to");
      return;
    }
    panel.timeSeriesTable.commitEdit(true);
    for (int i = 0; i < rows.length; i++) {
      DataReference dr = (DataReference)v.elementAt(0);
      DSSPathname pathname = new DSSPathname(dr.pathname());
      panel.timeSeriesTable.setValueAt(dr.getFilename(), rows[i], panel.getDssFileCol());
      panel.timeSeriesTable.setValueAt(pathname.aPart(), rows[i], panel.getAPartCol());
      panel.timeSeriesTable.setValueAt(pathname.bPart(), rows[i], panel.getBPartCol());
      panel.timeSeriesTable.setValueAt(pathname.cPart(), rows[i], panel.getCPartCol());
      panel.timeSeriesTable.setValueAt(pathname.ePart(), rows[i], panel.getEPartCol());
      panel.timeSeriesTable.setValueAt(pathname.fPart(), rows[i], panel.getFPartCol());
      if (AbstractTimeSeriesPanel.inputColVisibleOf(panel)) {
        // When the input column is visible, an F part equal to OBS in any letter case writes OBS
        // into it. Any other F part writes the second entry of _inputVec.
        if ("OBS".equalsIgnoreCase(pathname.fPart())) {
          panel.timeSeriesTable.setCell("OBS", rows[i], panel.getInputCol());
        }
        else {
          panel.timeSeriesTable.setCell(panel._inputVec.get(1), rows[i], panel.getInputCol());
        }
      }
      panel.setModified(true);
    }
  }
}
