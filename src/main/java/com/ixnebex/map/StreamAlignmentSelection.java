/*
 * Adds Import File and Export File entries to the stream alignment layer's popup menu. Each
 * entry's listener calls a package-level trigger method, which invokes the matching private
 * method, and that hands the work to the browser frame's stream alignment action.
 */
package com.ixnebex.map;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;

import hec.map.JLayerSelectionParent;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.StreamAlignmentGlyphSelection;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class StreamAlignmentSelection
extends StreamAlignmentGlyphSelection 
{

	public StreamAlignmentSelection(JLayerSelectionParent parent, JFrame p,
			MapPanel ppanel, MapGlyph pmapGlyph)
	{
		super(parent, p, ppanel, pmapGlyph);
	}
	
	@Override
	protected void addOptionsPopupMenu()
	{
		// The superclass items go in first, so the two new entries appear after them in the popup.
		super.addOptionsPopupMenu();
		
		// -- Import File --
		JMenuItem menuItem = BrowserI18n.getI18n("StreamAlign.ImportFile").createMenuItem();
		menuItem.setActionCommand("importFile");
		menuItem.addActionListener(new ImportListener(this));
		_popupMenu.add(menuItem);
		
		// -- Export File --
		menuItem = BrowserI18n.getI18n("StreamAlign.ExportFile").createMenuItem();
		menuItem.setActionCommand("exportFile");
		menuItem.addActionListener(new ExportListener(this));
		_popupMenu.add(menuItem);
		
	}
	
	private void exportAlignment()
	{
		// The shared browser frame performs the actual file choice and transfer.
		BrowserFrame browser = Browser.getBrowserFrame();
		browser.exportStreamAlignmentAction();
	}
	
	private void importAlignment()
	{
		BrowserFrame browser = Browser.getBrowserFrame();
		browser.importStreamAlignmentAction();
	}
	
	/**
	 * These static package-level bridges let the listener classes reach the private import and
	 * export methods.
	 */
	static void triggerImport(StreamAlignmentSelection sls)
	{
		sls.importAlignment();
	}
	
	static void triggerExport(StreamAlignmentSelection sls)
	{
		sls.exportAlignment();
	}
}
