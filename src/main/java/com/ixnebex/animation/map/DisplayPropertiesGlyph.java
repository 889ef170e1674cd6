package com.ixnebex.animation.map;

/**
 * A map glyph whose drawing follows a chosen entry of its display properties list; a null
 * current entry means the glyph's default drawing.
 */
public interface DisplayPropertiesGlyph
{
	public DisplayPropertiesList getDisplayProperties();

	/**
	 * null means the glyph's default drawing is in use.
	 */
	public AbstractDisplayProperties getCurrentDisplayProperties();

	public void setCurrentDisplayProperties(AbstractDisplayProperties props);
}
