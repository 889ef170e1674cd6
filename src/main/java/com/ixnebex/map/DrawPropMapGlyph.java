package com.ixnebex.map;

import java.util.List;

/**
 * A map layer drawn with properties per map scale, edited in editors.DrawPropDialog.
 */
public interface DrawPropMapGlyph
{
	/**
	 * @return the layer's drawing properties (AbstractDrawPropData), one per drawn item type
	 */
	public List getDrawingProperties();

	/**
	 * Adds properties for the scale to each drawing properties of the layer.
	 */
	public void newDrawPropData(int scale);

	/**
	 * The counterpart of newDrawPropData for the same scale.
	 */
	public void deleteDrawPropertiesForScale(int scale);
}
