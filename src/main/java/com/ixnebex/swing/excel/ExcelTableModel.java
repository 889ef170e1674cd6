package com.ixnebex.swing.excel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import rma.swing.table.AbstractRmaTableModel;

/**
 * Read-only model over one POI sheet. Column 0 holds 1-based row numbers and column n shows cell
 * n-1.
 */
public class ExcelTableModel extends AbstractRmaTableModel {

    private Sheet _sheet;
    private int _rowCnt;
    /**
     * One buffer is reused for every cell, so the value returned by getValueAt changes on the next
     * call.
     */
    private StringBuffer _buffer = new StringBuffer();
    
    /**
     * Date cells are shown like 05Mar2021 1430.
     */
    protected SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyy HHmm");

    public ExcelTableModel(Sheet sheet) {
        _sheet = sheet;
        // Row count runs up to the last row index, so a sheet with gaps in its rows shows blank
        // rows for the gaps.
        _rowCnt = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
        
        ArrayList<String> headerList = new ArrayList<String>();
    	headerList.add(" "); // First column has row numbers.
    
        // Load headers  using the first row
        String contents;
    	Row headerRow = null;
        // Picks the first non-null row at or after the first row number; the widest row sets the
        // number of columns.
        for (int ii = sheet.getFirstRowNum(); ii <= sheet.getLastRowNum(); ++ii){
            headerRow = sheet.getRow(ii);
            if (headerRow != null) {
                break;
            }
        }
        if (headerRow != null){
        	int columnIndex = 1;
            Iterator<Cell> it = headerRow.iterator();
            while(it.hasNext()){
                Cell cell = it.next();
                // Only the number of header cells counts; headers are letters A, B, C and so on,
                // not cell text.
                contents = convertToLetter(columnIndex);
                headerList.add(contents);
    	        columnIndex++;
            }
            int maxCells = 0;
            for (int ii = sheet.getFirstRowNum(); ii <= sheet.getLastRowNum(); ++ii){
                Row row = sheet.getRow(ii);
                if (row != null && row.getLastCellNum() > maxCells) {
                    maxCells = row.getLastCellNum();
                }
            }
            while (columnIndex <= maxCells) {
                headerList.add(convertToLetter(columnIndex));
                columnIndex++;
            }
            // Save the column headers
            m_columnNames = new String[headerList.size()];
        	for (int ii = 0; ii < headerList.size(); ++ii){
        		m_columnNames[ii] = headerList.get(ii);
        	}
            setColumnNames(m_columnNames);
        }
    }
	
	
    /**
     * Converts the index of the cell to it's alphabetical form.
     *
     * @param i the index of the cell within the row.
     * @return the equivalent alphabetical form of the cell index.
     */
    public static String convertToLetter(int i) {
        String letter = "";
        int firstPart = 0, secondPart = 0;
        double general = i;

        // Indexes above 26 give two letters: 27 gives 1 and 1, so AA; 52 gives 2 and 0, adjusted
        // to 1 and 26, so AZ. Only two letters are produced.
        if ((general / 26) > 1) {
        	firstPart = (int) general / 26;
        	secondPart = (int) (general % 26);
        	if (secondPart == 0) { // A multiple of 26 ends in 'Z'
        		firstPart--;
        		secondPart = 26;
        	}
        	// Adding 64 maps 1..26 onto 'A'..'Z'.
        	firstPart += 64;
        	secondPart += 64;
        }
        else {
        	// 26 gives 26/26 = 1, which is not above 1, so this branch yields 'Z'.
        	firstPart = (int) general;
        	firstPart += 64;
        }
        char fChar = (char) firstPart;
        char sChar = (char) secondPart;

        // A secondPart of 0 means a single letter.
        if (secondPart > 0) {
        	letter = String.valueOf(fChar) + String.valueOf(sChar);
        }
        else {
        	letter = String.valueOf(fChar);
        }
        return letter;
    }

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return _rowCnt;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range indexes give null instead of an exception.
        if (rowIndex < 0 || rowIndex >= getRowCount()) { return null; }
        if (columnIndex < 0 || columnIndex >= getColumnCount()) { return null; }
            
        // First column has the row numbers
        if (columnIndex == 0){
            return String.valueOf(rowIndex+1);  // Excel row numbers are biased by 1 from the RowIndex.
        }
        
        // Other columns have the data.
        columnIndex--; // Adjust index by 1 because of the extra column of row numbers.
	    // Uses the row index as a sheet row number; a missing row shows as blank.
	    Row row = _sheet.getRow(rowIndex);
	    Cell cell = row == null ? null : row.getCell(columnIndex);
	    
        // A null cell returns the emptied buffer, shown as a blank.
        _buffer.setLength(0);

        if (cell != null) {
            CellStyle style = cell.getCellStyle();
            
            if (style != null) {
    	        _buffer.setLength(0);
                // Start  the HTML sequence for the cell.
    	        _buffer.append("<html>");

                int fontIndex = style.getFontIndex();
                Font font = _sheet.getWorkbook().getFontAt(fontIndex);

                if (font.getBold()) {
            		_buffer.append("<b>");
                }
                if (font.getItalic()) {
            		_buffer.append("<i>");
                }
                if (font.getUnderline() > 0) {
            		_buffer.append("<u>");
                }

    	    	_buffer.append("<Font Face=\"" + font.getFontName() + "\">");
    	    	// Halves the point size, so an 11 point font gives Size=5.
    	    	_buffer.append("<Font Size=" + (font.getFontHeightInPoints() / 2) + ">");

                switch (cell.getCellType()) {
                case BOOLEAN:
                    _buffer.append(Boolean.toString(cell.getBooleanCellValue()));
                    break;
                case NUMERIC:
                    if (DateUtil.isCellDateFormatted(cell)) {
                        _buffer.append(format.format(cell.getDateCellValue()));
                	}
                	else {
                        _buffer.append(Double.toString(cell.getNumericCellValue()));
                	}
                    break;
                case STRING:
                    _buffer.append(cell.getRichStringCellValue().getString());
                    break;
                case FORMULA:
                    // Formula cells show the formula text, not the computed value.
                    _buffer.append(cell.getCellFormula());
                    break;
                case BLANK:
                case ERROR:
                default:
                    _buffer.append("");
                }
            }
            // End  the HTML sequence for the cell.
            _buffer.append("</html>");
        }
            
        return _buffer;
}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * @return The cell at this position.
	 */
	public Cell getCell(int row, int col) {
		// Column 0 is the row-number column; for it cell 1 is returned instead.
		int cellNum = col - 1;  // Row numbers are not included in the Cell
		if (cellNum < 0) {
			cellNum = 1;
		}
		return _sheet.getRow(row).getCell(cellNum);
	}
	
}
