/*
 * Shows an ExcelPanel in a dialog. Each constructor builds the panel, loads the given file into
 * it, packs, centers on the parent and restores window geometry stored under the "ExcelDialog"
 * key. The panel also supplies the dialog's menu bar, and the workbook, range and cancel accessors
 * all delegate to it. Hiding the dialog saves its geometry under the same key.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.swing.excel.ExcelPanel;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.util.RMAIO;

/**
 * Editable Table viewer for EXCEL files.
 *
 */
public class ExcelDialog extends RmaJDialog
{

	/**
	 * Created in buildControls, which must run before loadExcelFile.
	 */
	private ExcelPanel _excelPanel;

	/**
	 * The two constructors differ only in parent type and take the same steps in the same order.
	 */
	public ExcelDialog( Dialog parent, boolean modal, String filePath)
	{
		super( parent, modal);
		buildControls( );
		loadExcelFile( filePath);
		pack( );
		setLocationRelativeTo( getParent( ));
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this,"ExcelDialog");
	}

	public ExcelDialog( Frame parent, boolean modal, String filePath)
	{
		super( parent, modal);
		buildControls( );
		loadExcelFile( filePath);
		pack( );
		setLocationRelativeTo( getParent( ));
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this,"ExcelDialog");
	}

	protected void buildControls( )
	{
		getContentPane( ).setLayout( new GridBagLayout( ));
		_excelPanel = new ExcelPanel( );
		GridBagConstraints c = new GridBagConstraints( );
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.insets = RmaInsets.INSETS5505;
		getContentPane( ).add( _excelPanel, c);
		// The panel's own menu bar is installed, so its menu actions act from this dialog.
		setJMenuBar( _excelPanel.getJMenuBar( ));
		addListeners( );
	}

	protected void addListeners( )
	{
		addWindowListener( new ExcelDialogCloseListener( this));
	}

	protected void loadExcelFile( String filePath)
	{
		// On a failed load an error naming the path is posted over the parent and the title is
		// left unset, while the dialog itself is still built and shown by the caller.
		if( !_excelPanel.loadFile( filePath))
		{
			RMAIO.postError( getParent( ), BrowserI18n.getI18n( "DelimFileViewer.LoadErr").format( filePath));
			return;
		}
		// The title is the file name without its extension, so flows.xlsx gives flows.
		setTitle( RMAIO.getFileNameNoExtension( filePath));
	}

	public boolean isCanceled( )
	{
		return _excelPanel.isCanceled( );
	}

	public java.lang.String getSelectedWorkbook( )
	{
		return _excelPanel.getSelectedWorkbook( );
	}

	public void setSelectedWorkbook( java.lang.String newWorkbook)
	{
		_excelPanel.setSelectedWorkbook( newWorkbook);
	}

	public java.lang.String getSelectedRange( )
	{
		return _excelPanel.getSelectedRange( );
	}

	public void setSelectedRange( java.lang.String newSelectedRange)
	{
		_excelPanel.setSelectedRange( newSelectedRange);
	}

	public void setVisible( boolean on)
	{
		// Geometry is saved only when hiding, for the constructors to restore next time.
		if( !on) Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this,"ExcelDialog");
		super.setVisible( on);
	}

	/**
	 * Static package accessor that gives other classes of this package the dialog's panel.
	 */
	static ExcelPanel getExcelPanel( ExcelDialog dialog)
	{
		return dialog._excelPanel;
	}

}
