package com.ixnebex.examples.sampleApp.map;

import hec.map.ModelDrawingAttributeSet;

/**
 * The drawing attributes shared by every GeoLabelManager layer; the glyph asks it whether the
 * layer is shown.
 */
public class GeoLabelManagerAttributeSet extends ModelDrawingAttributeSet
{
	public GeoLabelManagerAttributeSet()
	{
		// Adds nothing of its own, so every default comes from ModelDrawingAttributeSet.
		super();
	}
}
