package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import rma.swing.RmaJTable;
import rma.swing.table.RmaTableModel;

/**
 *  DelimitedFileViewer displays a file in JTable format, where the file contains
 *  delimiters such as tab, comma or space delimiters. Can be used to view files
 *  where the columns line up with tabs but some text alignment has been introduced
 *  using spaces.
 *
 */
 public class DelimitedFileViewer extends JFrame {

    /**
     * Viewer settings; all are fixed by the constructor before loadFile and buildTable run.
     */
    String _fileName;
    String _delim;
    boolean _useRowHeaders = true;
    int 	_skipRows = 0;
    int 	_headerRows = 0;
    int		_minColWidth = 0;
    int		_numLockedColumns = 1;
    boolean _lockRowHeaders = false;

    /**
     * Each element is a Vector of the String tokens from one kept line, in file order.
     */
    Vector _lineVec;

    /**
     * Widest token count seen on any kept line; header and body sizing rely on it.
     */
    int _numCol;

    public DelimitedFileViewer(String fileName, String delim, int skip, int headerRows, boolean useRowHeaders, boolean lockRowHeaders, int minColWidth){
        // Keeps exactly one locked column by default.
        this(fileName,delim,skip,headerRows,useRowHeaders,lockRowHeaders,1,minColWidth);
    }

    public DelimitedFileViewer(String fileName, String delim, int skip, int headerRows, boolean useRowHeaders, boolean lockRowHeaders, int numLockedCols, int minColWidth ) {

        _fileName = fileName;
        _delim = delim;
        _skipRows = skip;
        _headerRows = headerRows;
        _useRowHeaders = useRowHeaders;
        _minColWidth = minColWidth;
        _lockRowHeaders = lockRowHeaders;
        _numLockedColumns = numLockedCols;

        // The table is built only if the file exists and was read without an IOException;
        // otherwise the frame stays empty.
        if(loadFile())
	        buildTable();

    }

    public boolean load() {
        return true;
    }

    public void undo() {}

	public void redo() {}


    private boolean loadFile() {
		RmaFile f = FileManagerImpl.getFileManager().getFile(_fileName, false);
        if(!f.exists()) {
			Browser.getBrowserFrame().addMessage(BrowserI18n.getI18n("DelimFileViewer.LoadErr").format(_fileName));
			return false;
        }
		BufferedReader in = f.getBufferedReader();

		try {
			/*
			 * Loop until we reach the end of file. Add the lines to a temporary vector
			 * and build the tables at the end. We require a double buffer of the lines
			 * as we need to remove some for headers and this is complicated by multiline
			 * headings
			 */
			_lineVec = new Vector( );
			int line = 0;
			while (true) {
				String s = in.readLine();
				if (s == null)
					break;
				else if (line < _skipRows) {
					line++;
					continue;
				}
				line++;

				// StringTokenizer treats each character of _delim as a delimiter and collapses
				// runs, so empty fields vanish and later cells shift left; "a,,b" with "," gives
				// two cells.
				StringTokenizer tokens = new StringTokenizer(s,_delim);
				Vector rowVec = new Vector(tokens.countTokens());

				while(tokens.hasMoreTokens()){
					rowVec.add(tokens.nextToken());
				}
				_lineVec.add(rowVec);

				// Lines may differ in length; the largest count sets the column total.
				_numCol = Math.max(_numCol,rowVec.size());

			}
		} catch (IOException ex) {
			Object args[] = {_fileName, ex};
			Browser.getBrowserFrame().addMessage(BrowserI18n.getI18n("DelimFileViewer.LoadErr").format(args));
			return false;
		}
		finally {
	        try {
	            in.close();
	        } catch (IOException e) {}
			in = null;
		}

		return true;
	}

    /* Builds the table from the loaded lines, splitting off the header rows
     * and the locked columns.
     */
    private void buildTable() {
		// Don't bother continuing if no columns
		if (_lineVec == null || _numCol < 1)
			return;

		getContentPane().setLayout(new GridBagLayout());

		// Set up the headers and set their text to blank
		Vector colHeaders = new Vector(_numCol);
		colHeaders.setSize(_numCol);


		// Fill the header columns with the file contents. Multiple header rows
		// are joined with new lines.
		if (_headerRows > 0) {
			for (int row = 0; row < _headerRows; row++) {
				// A file shorter than _headerRows just yields fewer header rows.
				if (_lineVec.size() < 1)
					break;

				Vector lineVector = (Vector) _lineVec.remove(0);

				for (int cell = 0; cell < lineVector.size(); cell++) {

					String str = null;
					// Always true because colHeaders was sized to _numCol, so unset entries read
					// as null.
					if (colHeaders.size() > cell) {
						str = (String) colHeaders.get(cell);
					}

					if (str == null) {
						str = (String) lineVector.get(cell);
					} else {
						// Each further header row is stacked below with a newline, for example
						// "Flow" and "cfs" becomes "Flow\ncfs".
						str = str + "\n" + (String) lineVector.get(cell);
					}
					colHeaders.set(cell, str);
				}
			}
		}
		else {
			for (int i=0;i<_numCol;i++){
				colHeaders.set(i, " ");
			}
		}


		/**
		 * Vectors to hold the headers and data of the locked columns,
		 * which are removed from the main table data
		 */
		Vector rowHeaderVec = new Vector();
		Vector firstColumn = new Vector();

		//If first column is to be locked, extract it and store it in rowHeaderVec
		if(_useRowHeaders && _lockRowHeaders) {
			for (int lock=0;lock<_numLockedColumns;lock++){
				// Locked headers are taken from the front, so the remaining headers stay aligned
				// with the columns left in the main table.
				if (colHeaders.size() > 0)
					rowHeaderVec.add(colHeaders.remove(0));
				else
					rowHeaderVec.add(" ");
			}
			for(int row=0;row<_lineVec.size();row++){
				List lineVec = (List) _lineVec.get(row);

				Vector arr = new Vector();
				for (int lock=0;lock<_numLockedColumns;lock++){

					// Short or empty rows are padded with " " so every locked row has
					// _numLockedColumns cells.
					if (lineVec!=null&&lineVec.size() != 0){
						// This removes the cell from the shared row, so _lineVec no longer holds
						// the locked columns.
						arr.add(lineVec.remove(0));
					}
					else arr.add(" ");

				}
				firstColumn.add(arr);
			}
		}

		RmaJTable rmaTbl = new RmaJTable(this, _lineVec, colHeaders);
		rmaTbl.setMlHeaderRenderer();

		//Add the first column to the rowHeaders (to be locked)
		if(_useRowHeaders && _lockRowHeaders) {
			Vector<Boolean> editableVec = new Vector<Boolean>();
			for (int i=0;i<_numLockedColumns;i++){
				editableVec.add(new Boolean(false));
			}

			RmaTableModel rowHeaderMdl = new RmaTableModel(rowHeaderVec, firstColumn, editableVec);
			rmaTbl.setViewportRowHeader(rowHeaderMdl, null, (int[][]) null, 20);
			RmaJTable rowH = (RmaJTable) rmaTbl.getViewportRowHeader();
			rowH.setRowHeaderEnabled(true);

			int colWidth = 0;
			for (int i=0;i<_numLockedColumns;i++){
				colWidth += rmaTbl.getColumnWidthFromData(i);
			}

			// Adds 10 pixels of padding per locked column, and never goes below _minColWidth per
			// column; with 2 columns 40 and 55 wide and a minimum of 60, the result is max(115,
			// 120) = 120.
			int headerWidth = colWidth + (10*_numLockedColumns);
			headerWidth = Math.max(headerWidth,_minColWidth*_numLockedColumns);
			rmaTbl.getScrollPane().getRowHeader().setPreferredSize(
					new Dimension(headerWidth, rmaTbl.getPreferredSize().height));

			for (int rh=0;rh<_numLockedColumns;rh++){
				rowH.setRowHeaderRenderer(rh);
			}

		} else if (_useRowHeaders) rmaTbl.setRowHeaderEnabled(_useRowHeaders);


		rmaTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		rmaTbl.setHorizontalAlignment(SwingConstants.RIGHT);

		// _numCol counts the locked columns too, so this also runs past the main table's remaining
		// columns when columns were locked.
		for (int i=0;i<_numCol;i++){
			rmaTbl.setColumnWidth(i,Math.max(rmaTbl.getColumnWidthFromData(i)+10,_minColWidth));
		}

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		getContentPane().add(rmaTbl.getScrollPane(), gbc);

		pack();
	}


}
