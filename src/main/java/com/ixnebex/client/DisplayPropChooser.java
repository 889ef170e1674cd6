/*
 * Binds the display-properties chooser dialog to the Browser. It registers its map-frame adapter
 * with MapSchematic when a browser exists and removes the adapter whenever the dialog is hidden.
 * It also restores and saves the dialog's size and location through the browser frame's
 * preferences.
 */
package com.ixnebex.client;

import com.ixnebex.animation.dialogs.AbstractDisplayPropChooser;
import com.ixnebex.animation.map.DisplayPropertiesGlyph;

import hec.map.MapPanel;

import java.awt.Frame;

import rma.util.RMAIO;

public class DisplayPropChooser extends AbstractDisplayPropChooser
{
	public DisplayPropChooser( Frame fr, DisplayPropertiesGlyph glyph )
	{
		super( fr,glyph );
	}

	protected void addListeners()
	{
		super.addListeners();
		if( Browser.getBrowser() != null ) {
			MapSchematic.addStaticInternalFrameListener( _mapFrameAdapter );
		}
	}

	protected void setDialogSizeAndLocation()
	{
		// The preference key is "DisplayPropChooser" plus the extension RMAIO derives from the
		// glyph's class name, the same key saveDialogSizeAndLocation writes.
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "DisplayPropChooser" + RMAIO.getFileExtension( getGlyph().getClass().getName() ) );				
	}

	/**
	 *	Save the Size/Location of this display properties dialog.
	 */
	protected void saveDialogSizeAndLocation()
	{
		Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "DisplayPropChooser" + RMAIO.getFileExtension( getGlyph().getClass().getName() ));
	}
	
	public static void main( String[] args )
	{
		DisplayPropChooser dpc = new DisplayPropChooser((Frame)null, null );
		dpc.setLocation(200,200);
		dpc.setVisible(true);
	}

	protected MapPanel getMapPanel() { return Browser.getBrowserFrame().getActiveMapWindow().getMapPanel();}

	public void setVisible( boolean visible )
  {
  	super.setVisible(visible);
  	
  	if (!visible)
  	{	
  		MapSchematic.removeStaticInternalFrameListener(_mapFrameAdapter);
  	}

  }
}
