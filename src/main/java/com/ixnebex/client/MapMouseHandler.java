package com.ixnebex.client;

import hec.lang.NamedType;
import hec.map.LocalPt;

/**
 * Answers popup menus and double clicks on map objects of the classes it is registered for in a
 * map window (see MapWindow.addMapMouseHandler).
 */
public interface MapMouseHandler
{
	/**
	 * @return true if the click was handled
	 */
	public boolean objectDoubleClick(NamedType obj, LocalPt location);

	/**
	 * @return true if a popup menu was shown
	 */
	public boolean objectPopupMenu(NamedType obj, LocalPt location);

	/**
	 * The popup menu for several selected objects.
	 * @return true if a popup menu was shown
	 */
	public boolean objectPopupMenu(NamedType[] objs, LocalPt location);
}
