package com.ixnebex.swing.excel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJTabbedPane;
import rma.swing.RmaJTextField;

/**
 * GUI to display the contents of a spreadsheet.
 */
public class ExcelPanel extends JPanel {
	
	/*------------------------------------------------------------
	 *   
	 *   Private Data
	 *   
	 *------------------------------------------------------------*/
	
	private RmaJTabbedPane _tabbedPane;
	/**
	 * Mirrors the current selection range of the visible table; updated by ExcelSelectionListener.
	 */
	private RmaJTextField _statusLine;
	private ButtonCmdPanel _cmdPanel;
	private Workbook _workbook;
	
	/**
	 * Set by ExcelCmdListener: true after the Cancel command, false after Close.
	 */
	protected boolean _canceled;
	
	/*------------------------------------------------------------
	 * 
	 * Constructor
	 * 
	 *------------------------------------------------------------*/
	
	/**
	 * Create a JPanel to display an MSExcel file in a tabbed pane.
	 * The panel has a status line and a panel of command buttons.
	 */
	public ExcelPanel() {
		// Initialise
		super(new GridBagLayout());
		// Build the GUI
		buildControls();
	}
	
	/*------------------------------------------------------------
	 * 
	 * Methods
	 * 
	 *------------------------------------------------------------*/

	/**
	 * Build the GUI.
	 */
	protected void buildControls(){
		// TabbedPanel for each sheet in the workbook
		_tabbedPane = new RmaJTabbedPane();
		// Tabs sit at the bottom, in the manner of worksheet tabs.
		_tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
		
		// Add TabbedPane to this panel.
		GridBagConstraints gc = new GridBagConstraints();
		// The tabbed pane takes all spare space in both directions; the rows below have zero
		// weighty so they keep their preferred height.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = RmaInsets.INSETS5555;
		add(_tabbedPane, gc);
		
		// Status line
		_statusLine = new RmaJTextField();
		_statusLine.setEditable(false);
		
		gc.gridx = 0;
		// Status line is in grid row 2, below the command buttons in row 1, although it is added
		// first.
		gc.gridy = 2;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.SOUTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = RmaInsets.INSETS5505;
		add(_statusLine, gc);
		
		// Panel of Buttons for cmds to execute on the XL file.
		_cmdPanel = new ButtonCmdPanel(12);

		gc.gridx = 0;
		gc.gridy = 1;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.SOUTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = RmaInsets.INSETS5505;
		add(_cmdPanel, gc);
		
		// Add listeners 
		addListeners();		
	}
	
	/**
	 * Add Listeners to the GUI.
	 */
	protected void addListeners(){
		// Every command closes the panel and hides its window; see ExcelCmdListener.
		_cmdPanel.addCmdPanelListener(new ExcelCmdListener(this));
	}
	
	/**
	 * Load the Excel file
	 * @param filename Name of the Excel file
	 * @return true if the file was successfully loaded.
	 */
	public boolean loadFile(String filename){
		File xlFile;
        xlFile = new File (filename);

        // A missing or unreadable file is reported as false without an exception.
        if (!xlFile.exists() || !xlFile.canRead()) {
            return false;
        }
        
        // Load the file
        try {
			// The stream is not closed here. Any failure to parse the file is reported as false
			// and leaves no tabs added.
			_workbook = WorkbookFactory.create(new FileInputStream(filename));
		} catch (Exception e) {
			System.out.println("Exception loading MSExcel File " + e);
			e.printStackTrace();
			return false;
		}
        
		// Add a TAB for each Sheet in the Workbook.
		int cnt = _workbook.getNumberOfSheets();
		// Tabs are appended to any tabs already present, so a second load adds to those of the
		// first.
		for (int ii = 0; ii < cnt; ++ii){
			addTab(ii);
		}
        return true;
	}
	
	/**
	 * Adds a Tab for Sheet. 
	 * @param sheetnum index of the sheet in the workbook
	 */
	protected void addTab(int sheetnum){
		Sheet sheet = _workbook.getSheetAt(sheetnum);
		if (sheet != null){
			// Sheets with no rows get no tab, so tab index can differ from sheet index; look up
			// sheets by title.
			if (sheet.getPhysicalNumberOfRows() > 0){ // Only display Sheets with rows
				ExcelTable itable = new ExcelTable(this, sheet);
				itable.getSelectionModel().addListSelectionListener(new ExcelSelectionListener(this, itable));
				_tabbedPane.addTab(sheet.getSheetName(), itable.getScrollPane());	
			}
		}
	}
	           
	/**
	 * @return The JMenuBar for this panel.
	 */
	public JMenuBar getJMenuBar() {
	   // A new empty menu bar is built on each call.
	   JMenuBar menuBar = new JMenuBar();
	   return menuBar;
	}
	
	/*------------------------------------------------------------
	 * 
	 * Public methods 
	 * 
	 *------------------------------------------------------------*/
	public void close(){
		 // Only drops the reference to the workbook; existing tabs and tables stay in place.
		 if (_workbook != null) {
			   // No close operation to be executed
			 _workbook = null;
		}		
	}

	/*------------------------------------------------------------
	 * 
	 * Public methods 
	 * 
	 *------------------------------------------------------------*/
	/**
	 * @return true if the window was closed by canceling.
	 */
	public boolean isCanceled() {
		return _canceled;
	}

	/**
	 * @return the selected Worksheet.
	 */
	public String getSelectedWorkbook(){
		// With no tabs the index is -1 and getTitleAt throws.
		int index = _tabbedPane.getSelectedIndex();
		return _tabbedPane.getTitleAt(index);
	}
	
	/**
	 * @return the selected Table.
	 */
	protected ExcelTable getSelectedTable(){
		// Tabs hold the table's scroll pane, so the table is the viewport's view. With no selected
		// tab this throws a NullPointerException rather than returning null.
		JScrollPane scrollPane = (JScrollPane) _tabbedPane.getSelectedComponent();
		return (ExcelTable) scrollPane.getViewport().getView();
	}
	/**
	 * Set the specified Worksheet
	 * @param workbookName
	 * @return true is the Workbook was found and selected.
	 */
	public boolean setSelectedWorkbook(String workbookName){
		if (workbookName == null) { return false; }
		int cnt = _tabbedPane.getTabCount();
		for (int ii = 0; ii < cnt; ++ii){
			// Matching is case-insensitive and the first matching title wins.
			if (workbookName.equalsIgnoreCase(_tabbedPane.getTitleAt(ii))){
				_tabbedPane.setSelectedIndex(ii);
				return true;
			}
		}
		return false;
	}
	/** 
	 * Returns the selection range for the frontmost table.
	 */
	public String getSelectedRange(){
		// Throws when no tab is selected; setSelectedRange checks for that case instead.
		JScrollPane scrollPane = (JScrollPane) _tabbedPane.getSelectedComponent();
		ExcelTable itable = (ExcelTable) scrollPane.getViewport().getView();
		return itable.getSelectedRangeString();		
	}
	/**
	 * Select the range of cells in the frontmost table. 
	 * @param rangeString A String containing the range in A1 format. E.g. "A1:HY456"
	 */
	public void setSelectedRange(String rangeString){
		JScrollPane scrollPane = (JScrollPane) _tabbedPane.getSelectedComponent();
		if (scrollPane != null) {
			ExcelTable itable = (ExcelTable) scrollPane.getViewport().getView();
			itable.setSelectedRangeString(rangeString);
		}
	}
	/**
	 * @return a list cell values in a list within a list
	 */
	public List getSelectedData(){
		ExcelTable itable = getSelectedTable();
		// Only reached with a selected tab, since getSelectedTable throws when none is selected.
		if (itable == null) { return new ArrayList(0); }
		return itable.getSelectedData();
	}

	/**
	 * Static accessor so package classes can reach the private status line.
	 */
	static RmaJTextField getStatusLine(ExcelPanel excelPanel) {
		return excelPanel._statusLine;
	}
	
}
