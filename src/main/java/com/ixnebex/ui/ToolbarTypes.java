package com.ixnebex.ui;

/**
 * The toolbars a frame can show: the standard project tools, the clipboard tools and the map tools.
 */
public enum ToolbarTypes
{
	/**
	 * Adding or reordering constants changes ordinal() and the values() order.
	 */
	STANDARD,
	CLIPBOARD,
	MAPS
}
