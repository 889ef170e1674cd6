/*
 * Opens a spreadsheet file with Apache POI and shows each sheet as a read-only-style table in its
 * own tab, with a status line below the tabs. The constructor builds the widgets first, then loads
 * the file, because addTab adds to the tabbed pane. Each table gets an
 * ExcelTableSelectionListener, which can reach the status line through the static getStatusLine
 * accessor.
 */
package com.ixnebex.examples;

import com.ixnebex.client.LookAndFeelHelper;
import com.ixnebex.swing.excel.ExcelTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.SwingConstants;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;
import rma.swing.RmaJTabbedPane;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

public class ExcelTableViewer extends RmaJFrame
{
	private RmaJTabbedPane _tabbedPane;
	/**
	 * Stays null when the file is missing or unreadable, or when loading fails; addTab relies on
	 * it being set.
	 */
	private Workbook _workbook;

	private RmaJTextField _statusLine;
	
	public ExcelTableViewer(String fileName)
	{
		// The window title is the file name without its extension.
		setTitle(RMAIO.getFileNameNoExtension(fileName));
		buildControls();
		loadFile(fileName);
	}
	protected void buildControls()
	{
		getContentPane().setLayout(new GridBagLayout());
		
		_tabbedPane = new RmaJTabbedPane();
		_tabbedPane.setTabPlacement(SwingConstants.BOTTOM);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS5555;
		getContentPane().add(_tabbedPane, gbc);

		_statusLine = new RmaJTextField();
		_statusLine.setEditable(false);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_statusLine, gbc);

		addWindowListener(new ExcelViewerExitListener(this));		
	}

	protected void loadFile(String fileName)
	{
		// A null, missing or unreadable file returns quietly, which leaves the window with no
		// tabs.
		if (fileName == null)
			return;
		File f = new File(fileName);
		if (f.exists() && f.canRead())
		{
			try {
				// WorkbookFactory picks the workbook format from the stream contents. On failure
				// the exception is printed and _workbook stays null, so no tabs are added.
				_workbook = WorkbookFactory.create(new FileInputStream(fileName));
			} catch (Exception e) {
				System.out.println("Exception loading MSExcel File " + e);
				e.printStackTrace();			
			}
			if (_workbook != null)
			{
				int nsheets = _workbook.getNumberOfSheets();
				// Adds one tab per sheet in workbook order, so a workbook with three sheets gets
				// tabs 0 to 2.
				for (int i=0; i<nsheets; ++i)
				{
					addTab(i);
				}
			}
		}
	}

	protected void addTab(int sheetIndex)
	{
		Sheet sheet = _workbook.getSheetAt(sheetIndex);
		ExcelTable table = new ExcelTable(this, sheet);
		table.getSelectionModel().addListSelectionListener(new ExcelTableSelectionListener(this, table));
		// The tab is labelled with the sheet's name and holds the table's scroll pane.
		_tabbedPane.addTab(sheet.getSheetName(), table.getScrollPane());
	}	
	
	public static void main(String[] args) {
		// Without a file argument it prints usage and returns before creating any window.
		if (args.length==0)
		{
			System.out.println("USAGE: " + ExcelTable.class.getName() + " .xls file");
			return;
		}
		LookAndFeelHelper.setLookAndFeel();
		ExcelTableViewer viewer = new ExcelTableViewer(args[0]);
		viewer.pack();
		viewer.setLocationRelativeTo(null);
		viewer.setVisible(true);
	}

	// Gives the selection listener access to the status line.
	static RmaJTextField getStatusLine(ExcelTableViewer viewer)
	{
		return viewer._statusLine;
	}
}
