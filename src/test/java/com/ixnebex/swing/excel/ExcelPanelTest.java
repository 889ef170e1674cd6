/*
 * Writes a two-sheet .xlsx workbook with Apache POI to a temp file, opens it in an ExcelPanel, and
 * checks the tabs, the selected sheet and the cell texts. A second test builds an ExcelTableModel
 * straight from a sheet with gaps. Both tests show that table column 0 is not a sheet column:
 * sheet cell (r, c) appears at table cell (r, c + 1). Selecting a sheet by name is expected to
 * ignore case.
 */
package com.ixnebex.swing.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JTabbedPane;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Opens a workbook written here through ExcelPanel: one tab per sheet with rows, cell texts shown.
 */
public class ExcelPanelTest
{
	@Test
	public void opensWorkbook() throws Exception
	{
		File file = File.createTempFile("book", ".xlsx");
		file.deleteOnExit();
		// Try-with-resources closes the workbook and the stream after the write, so the file is
		// complete before loadFile reads it.
		try (Workbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file))
		{
			Sheet flows = wb.createSheet("Flows");
			Row row = flows.createRow(0);
			row.createCell(0).setCellValue("Date");
			row.createCell(1).setCellValue(12.5);
			wb.createSheet("Stages").createRow(0).createCell(0).setCellValue("stage");
			wb.write(out);
		}

		ExcelPanel panel = new ExcelPanel();
		// A path that doesn't exist must make loadFile return false.
		assertFalse(panel.loadFile(file.getPath() + ".missing"));
		assertTrue(panel.loadFile(file.getPath()));

		JTabbedPane tabs = null;
		// Only the panel's direct children are searched; if no tabbed pane is among them, tabs
		// stays null and the count check throws.
		for (Component c : panel.getComponents())
		{
			if (c instanceof JTabbedPane)
				tabs = (JTabbedPane) c;
		}
		assertEquals(2, tabs.getTabCount());
		assertEquals("Flows", panel.getSelectedWorkbook());
		ExcelTable table = panel.getSelectedTable();
		// Sheet column 0 shows in table column 1, and sheet column 1 in table column 2; contains()
		// rather than equals leaves room for how a cell is formatted.
		assertTrue(table.getValueAt(0, 1).toString().contains("Date"));
		assertTrue(table.getValueAt(0, 2).toString().contains("12.5"));

		// The lower-case "stages" is expected to select the sheet named "Stages".
		assertTrue(panel.setSelectedWorkbook("stages"));
		assertTrue(panel.getSelectedTable().getValueAt(0, 1).toString().contains("stage"));
	}

	/**
	 * A sheet with blank rows and a row wider than the first keeps sheet rows in place and shows
	 * every column.
	 */
	@Test
	public void sheetWithBlankRowsKeepsSheetRows() throws Exception
	{
		try (Workbook wb = new XSSFWorkbook())
		{
			Sheet sheet = wb.createSheet("Gaps");
			// Rows 0, 1 and 3 are never created, yet the model is expected to count rows up to the
			// last one, index 4, giving five, with a missing row reading as empty text.
			sheet.createRow(2).createCell(0).setCellValue("first");
			Row row = sheet.createRow(4);
			row.createCell(0).setCellValue("a");
			row.createCell(3).setCellValue("far");
			ExcelTableModel model = new ExcelTableModel(sheet);
			assertEquals(5, model.getRowCount());
			// The widest row has cells at sheet columns 0 and 3, which makes four columns, and the
			// extra first table column makes five.
			assertEquals(5, model.getColumnCount());
			assertEquals("", model.getValueAt(3, 1).toString());
			assertTrue(model.getValueAt(2, 1).toString().contains("first"));
			// Sheet cell (4, 3) shows at table cell (4, 4).
			assertTrue(model.getValueAt(4, 4).toString().contains("far"));
		}
	}
}
