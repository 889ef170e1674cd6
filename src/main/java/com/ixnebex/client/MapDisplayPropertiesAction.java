/*
 * Display properties action for a glyph class. It finds the first glyph of that class on the
 * active map window and edits it in a DisplayPropChooser dialog.
 */
package com.ixnebex.client;

import com.ixnebex.animation.action.AbstractDisplayPropertiesDialogAction;
import com.ixnebex.animation.dialogs.AbstractDisplayPropChooser;
import com.ixnebex.animation.map.DisplayPropertiesGlyph;

import hec.map.MapGlyph;

import java.awt.Frame;

/**
 * display properties action for a glyph class on the active map window
 */

public class MapDisplayPropertiesAction extends
		AbstractDisplayPropertiesDialogAction {

	public MapDisplayPropertiesAction(Class glyphClass) {
		super(glyphClass);
	}

	/**
	 * The glyph is found by class name. A browser frame with an active map window is required,
	 * since neither lookup result is checked for null.
	 */
	protected MapGlyph getDisplayPropertiesGlyph() {
		BrowserFrame frame = Browser.getBrowserFrame();
		MapWindow mapWin = frame.getActiveMapWindow();
		return mapWin.getMapPanel().findGlyphOfClass(
				getGlyphClass().getName());
	}

	/**
	 * Supplies the concrete chooser dialog for the glyph found above.
	 */
	protected AbstractDisplayPropChooser createPropertyChooserDialog(
			Frame parent, DisplayPropertiesGlyph glyph) {
		return new DisplayPropChooser(parent, glyph);
	}
}
