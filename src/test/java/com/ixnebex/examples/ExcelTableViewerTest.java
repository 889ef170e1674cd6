/*
 * Builds a two-sheet .xlsx workbook with Apache POI in a JUnit temporary folder and opens it in
 * ExcelTableViewer on the event thread. It checks the sheet tabs, the cell values the table shows,
 * the status line after a range is selected, and the selected data. The viewer is disposed in a
 * finally block, so a failed assertion still closes the window.
 */
package com.ixnebex.examples;

import static com.ixnebex.ComponentSearch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnebex.swing.excel.ExcelTable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ExcelTableViewer on a workbook written here: one tab per sheet, the cells in the table, and the
 * selected range in the status line.
 */
public class ExcelTableViewerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void showsEachSheetAndTheSelectedRange() throws Exception
	{
		File book = tmp.newFile("flows.xlsx");
		// Try-with-resources closes the output stream and the workbook after wb.write, so the file
		// is complete before the viewer reads it.
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(book))
		{
			Sheet flows = wb.createSheet("Flows");
			// Rows 0 to 3 hold "ST0" to "ST3" in column 0 and r * 10.5 in column 1, which gives 0,
			// 10.5, 21.0 and 31.5.
			for (int r = 0; r < 4; r++)
			{
				Row row = flows.createRow(r);
				row.createCell(0).setCellValue("ST" + r);
				row.createCell(1).setCellValue(r * 10.5);
			}
			wb.createSheet("Notes").createRow(0).createCell(0).setCellValue("hello");
			wb.write(out);
		}

		ExcelTableViewer[] viewer = new ExcelTableViewer[1];
		SwingUtilities.invokeAndWait(() -> viewer[0] = new ExcelTableViewer(book.getPath()));
		try
		{
			JTabbedPane tabs = find(viewer[0].getContentPane(), JTabbedPane.class);
			assertEquals(2, tabs.getTabCount());
			assertEquals("Flows", tabs.getTitleAt(0));
			assertEquals("Notes", tabs.getTitleAt(1));

			// Each tab is a JScrollPane whose viewport view is the sheet's ExcelTable.
			ExcelTable table = (ExcelTable) ((JScrollPane) tabs.getComponentAt(0)).getViewport().getView();
			assertEquals(4, table.getRowCount());
			// Sheet column A is table column 1, so sheet columns are shifted by one in the table.
			// Rows are not shifted: table row 2 shows "ST2", and table row 3, column 2 shows 31.5,
			// which is 3 * 10.5.
			assertEquals("A", table.getColumnName(1));
			assertTrue(table.getValueAt(2, 1).toString().contains("ST2"));
			assertTrue(table.getValueAt(3, 2).toString().contains("31.5"));

			// "A2:B3" covers sheet rows 1 and 2 and columns 0 and 1. The selected data therefore
			// has two rows, starting with "ST1" and with 21.0 (2 * 10.5) in the second row's
			// second cell.
			SwingUtilities.invokeAndWait(() -> table.setSelectedRangeString("A2:B3"));
			assertEquals("A2:B3", ExcelTableViewer.getStatusLine(viewer[0]).getText());
			List data = table.getSelectedData();
			assertEquals(2, data.size());
			assertEquals("ST1", ((List) data.get(0)).get(0));
			assertEquals(21.0, (Double) ((List) data.get(1)).get(1), 1e-9);
		}
		finally
		{
			// Disposing on the event thread inside finally closes the viewer even when an
			// assertion above has failed.
			SwingUtilities.invokeAndWait(() -> viewer[0].dispose());
		}
	}
}
