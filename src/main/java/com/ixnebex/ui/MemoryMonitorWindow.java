/*
 * Shows a MemoryMonitorPanel in a frame that opens itself on construction and keeps its size and
 * place under the key memoryMonitor in the browser frame's preferences.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.BrowserPreferences;

import java.awt.Dimension;

import rma.swing.RmaJFrame;

public class MemoryMonitorWindow extends RmaJFrame
{
	private MemoryMonitorPanel	_panel;
	private boolean		_firstTime	= true;

	public MemoryMonitorWindow()
	{
		buildControls();
		setVisible( true );
	}

	protected void buildControls()
	{
		String title = BrowserI18n.getI18n( "MemoryMonitor.Title" ).getText();
		setTitle( title );
		_panel = new MemoryMonitorPanel();
		getContentPane().add( "Center", _panel );
		MemoryMonitorWindowAdapter adapter = new MemoryMonitorWindowAdapter(this);

		pack();
		// The fixed 200 by 200 size replaces the size that pack just computed.
		setSize( new Dimension( 200, 200 ) );
		addWindowListener( adapter );
		setSystemClosable( false );
	}

	/**
	 * Static accessor so the window's listener classes can reach its panel.
	 */
	static MemoryMonitorPanel getPanel(MemoryMonitorWindow window)
	{
		return window._panel;
	}

	@Override
	public void setVisible( boolean visible )
	{
		// Without a browser frame, no preferences are read or saved, but the window is still shown
		// or hidden.
		if( Browser.getBrowserFrame() != null )
		{
			BrowserPreferences prefs = Browser.getBrowserFrame().getPreferences();
			// Saved bounds are applied only while _firstTime holds; hiding stores the current
			// bounds.
			if( visible && _firstTime )
				prefs.setWindowSizeLocation( this, "memoryMonitor" );
			else if( !visible )
				prefs.saveWindowSizeLocation( this, "memoryMonitor" );
		}

		super.setVisible( visible );
		// Shown again after a close, the figures go on from now.
		if( visible )
			_panel.surf.start();
	}
}
