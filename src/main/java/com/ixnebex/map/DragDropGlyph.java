package com.ixnebex.map;

import java.awt.datatransfer.DataFlavor;

/**
 * A map layer that takes objects dropped on the map window (see MapDropTargetListener).
 */
public interface DragDropGlyph
{
	/**
	 * @return the flavors the layer takes, or null
	 */
	public DataFlavor[] getSupportedFlavors();

	/**
	 * @return true if the layer took the object
	 */
	public boolean dropObject(Object obj);
}
