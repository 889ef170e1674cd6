/*
 * Layer selection panel for GeoLabelManagerGlyph; that glyph's static block maps it to this class,
 * and the "GeoLabelManager" key matches the attribute set mapping registered there.
 */
package com.ixnebex.examples.sampleApp.map;

import com.ixnebex.map.AbstractManagerGlyphSelection;

import hec.map.JLayerSelectionParent;
import hec.map.MapGlyph;
import hec.map.MapPanel;

import javax.swing.JFrame;

public class GeoLabelManagerGlyphSelection extends AbstractManagerGlyphSelection
{
	private static final long serialVersionUID = -5651827104277251502L;

	public GeoLabelManagerGlyphSelection
				(JLayerSelectionParent parent, JFrame frame, MapPanel mapPanel, MapGlyph mapGlyph)
	{
		super(parent, frame, mapPanel, mapGlyph, "GeoLabelManager");
	}

}
