package com.ixnebex.examples;

import com.ixnebex.swing.excel.ExcelTable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the selected range of one viewer table in the viewer's status line.
 */
class ExcelTableSelectionListener implements ListSelectionListener
{
	final ExcelTableViewer viewer;
	private ExcelTable table;

	ExcelTableSelectionListener(ExcelTableViewer viewer, ExcelTable table)
	{
		this.viewer = viewer;
		this.table = table;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Always shows the range of the table given to the constructor; the event itself is not
		// read.
		ExcelTableViewer.getStatusLine(viewer).setText(table.getSelectedRangeString());
	}
}
