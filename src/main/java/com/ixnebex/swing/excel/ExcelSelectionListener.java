/*
 * Mirrors each selection change in one sheet's table onto the panel's status line as that table's
 * range string.
 */
package com.ixnebex.swing.excel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExcelSelectionListener implements ListSelectionListener {
	final ExcelPanel panel;
	private ExcelTable table;
	ExcelSelectionListener(ExcelPanel excelPanel, ExcelTable itable) {
		 panel = excelPanel;
		 table = itable;
	}
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Runs for every selection event, including ones still adjusting.
		ExcelPanel.getStatusLine(panel).setText(table.getSelectedRangeString());
		
	}
    
}
