/*
 * Opens the DSS record for a row of the time-series table when the row's first or second column is
 * double-clicked. The row's file name is resolved against the project workspace, and the record
 * path is built from the row's part columns.
 */
package com.ixnebex.editors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import rma.util.RMAIO;

class TimeSeriesDoubleClickListener extends MouseAdapter {
  final AbstractTimeSeriesPanel timeSeriesPanel;

  TimeSeriesDoubleClickListener(AbstractTimeSeriesPanel panel) {
    timeSeriesPanel = panel;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() != 2) {
      return;
    }
    int column = timeSeriesPanel.timeSeriesTable.columnAtPoint(e.getPoint());
    // Double-clicks in any other column do nothing.
    if (column == 0 || column == 1) {
      int row = timeSeriesPanel.timeSeriesTable.rowAtPoint(e.getPoint());
      int dssFileCol = timeSeriesPanel.getDssFileCol();
      String dssFile = (String) timeSeriesPanel.timeSeriesTable.getValueAt(row, dssFileCol);
      // Rows with no file name are skipped.
      if (dssFile == null || dssFile.length() == 0) {
        return;
      }
      if (!RMAIO.isFullPath(dssFile)) {
        // A relative name such as data.dss becomes the workspace path, then a slash, then
        // data.dss.
        dssFile = AbstractTimeSeriesPanel.projectOf(timeSeriesPanel).getWorkspacePath() + "/" + dssFile;
      }

      // The path has six slash-separated parts with the fourth left empty, and each cell is
      // trimmed; parts A, B, C, E and F of X, Y, FLOW, 1DAY and OBS give /X/Y/FLOW//1DAY/OBS/.
      String dssPath = "/"
          + timeSeriesPanel.timeSeriesTable.getValueAt(row, timeSeriesPanel.getAPartCol())
          .toString().trim() + "/"
          + timeSeriesPanel.timeSeriesTable.getValueAt(row, timeSeriesPanel.getBPartCol())
          .toString().trim() + "/"
          + timeSeriesPanel.timeSeriesTable.getValueAt(row, timeSeriesPanel.getCPartCol())
          .toString().trim() + "/"
          + "/" + timeSeriesPanel.timeSeriesTable.getValueAt(row, timeSeriesPanel.getEPartCol())
          .toString().trim() + "/"
          + timeSeriesPanel.timeSeriesTable.getValueAt(row, timeSeriesPanel.getFPartCol())
          .toString().trim() + "/";
      timeSeriesPanel.displayDSSPath(dssFile, dssPath);
    }
  }
}
