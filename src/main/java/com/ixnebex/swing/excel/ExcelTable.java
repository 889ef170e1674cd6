package com.ixnebex.swing.excel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Table showing one sheet of a workbook through an ExcelTableModel. Column 0 holds the row
 * numbers; a selection reads and sets as an A1 range such as "B2:D5".
 */
public class ExcelTable extends JTable
{
	private Sheet _sheet;
	private JScrollPane _scrollPane;

	public ExcelTable(Object owner, Sheet sheet)
	{
		super(new ExcelTableModel(sheet));
		_sheet = sheet;
		// Cell selection lets a selection be any rectangle, matching an A1 range.
		setCellSelectionEnabled(true);
		// Columns keep their widths and a wide sheet scrolls sideways rather than being squeezed.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}

	public JScrollPane getScrollPane()
	{
		if (_scrollPane == null)
			_scrollPane = new JScrollPane(this);
		return _scrollPane;
	}

	/**
	 * @return the selected cells as "B2:D5", one cell as "B2", or "" with no selection
	 */
	public String getSelectedRangeString()
	{
		int[] rows = getSelectedRows();
		int[] cols = getSelectedColumns();
		if (rows.length == 0 || cols.length == 0)
			return "";
		// Column 0 holds the row numbers. Clamping it to 1 makes a selection that takes it in
		// start at the first sheet column.
		int col1 = Math.max(cols[0], 1);
		int col2 = Math.max(cols[cols.length - 1], 1);
		// Table rows count from 0 and A1 rows from 1, so table row 1 reads as row 2.
		String first = ExcelTableModel.convertToLetter(col1) + (rows[0] + 1);
		String last = ExcelTableModel.convertToLetter(col2) + (rows[rows.length - 1] + 1);
		return first.equals(last) ? first : first + ":" + last;
	}

	/**
	 * Selects the cells of an A1 range such as "A1:HY456" or "C7". A range that can't be read
	 * leaves the selection as it is.
	 */
	public void setSelectedRangeString(String rangeString)
	{
		if (rangeString == null)
			return;
		// Upper-casing lets "b2" read as "B2". Text without ":" is a single cell.
		String[] ends = rangeString.trim().toUpperCase().split(":");
		int[] first = parseCell(ends[0]);
		int[] last = ends.length > 1 ? parseCell(ends[1]) : first;
		if (first == null || last == null)
			return;
		int rowCount = getRowCount();
		int colCount = getColumnCount();
		// With fewer than 2 columns there is only the row-number column and no sheet cell to
		// select.
		if (rowCount == 0 || colCount < 2)
			return;
		// Columns first: the selection listeners listen to the rows, and read both.
		setColumnSelectionInterval(Math.min(first[1], colCount - 1), Math.min(last[1], colCount - 1));
		// Ends past the table are clamped to its last row and column.
		setRowSelectionInterval(Math.min(first[0], rowCount - 1), Math.min(last[0], rowCount - 1));
	}

	/** @return {row index, table column} of a cell such as "B2", or null */
	private static int[] parseCell(String cell)
	{
		int i = 0;
		int col = 0;
		while (i < cell.length() && cell.charAt(i) >= 'A' && cell.charAt(i) <= 'Z')
		{
			// Letters count in base 26 from A=1. "HY" gives 8*26+25 = 233.
			col = col * 26 + (cell.charAt(i) - 'A' + 1);
			++i;
		}
		// A cell needs letters followed by something more, so "B" and "12" give null.
		if (i == 0 || i == cell.length())
			return null;
		try
		{
			int row = Integer.parseInt(cell.substring(i));
			// "C7" gives {6, 3}. Row 0, a negative row or a row too big for an int gives null.
			return row < 1 ? null : new int[] {row - 1, col};
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * @return one List per selected row of the selected cells' values: a Date for a date cell, a
	 * Double for a number, a Boolean, a String, or null for an empty cell
	 */
	public List getSelectedData()
	{
		List data = new ArrayList();
		int[] rows = getSelectedRows();
		int[] cols = getSelectedColumns();
		for (int r = 0; r < rows.length; ++r)
		{
			List rowData = new ArrayList();
			// Table row r is sheet row r. A row absent from the sheet yields a null for each
			// selected cell.
			Row row = _sheet.getRow(rows[r]);
			for (int c = 0; c < cols.length; ++c)
			{
				// The row-number column has no sheet cell behind it.
				if (cols[c] == 0)
					continue;
				// Table column c shows sheet column c-1.
				rowData.add(row == null ? null : getCellValue(row.getCell(cols[c] - 1)));
			}
			data.add(rowData);
		}
		return data;
	}

	private static Object getCellValue(Cell cell)
	{
		if (cell == null)
			return null;
		CellType type = cell.getCellType();
		// A formula cell reports the result cached in the workbook; nothing is recalculated here.
		if (type == CellType.FORMULA)
			type = cell.getCachedFormulaResultType();
		switch (type)
		{
			case NUMERIC:
				if (DateUtil.isCellDateFormatted(cell))
					return cell.getDateCellValue();
				return Double.valueOf(cell.getNumericCellValue());
			case STRING:
				return cell.getStringCellValue();
			case BOOLEAN:
				return Boolean.valueOf(cell.getBooleanCellValue());
			// Blank and error cells, and any other type, give null.
			default:
				return null;
		}
	}
}
