package com.ixnebex.client;

import org.jdom.Element;

/**
 * Builds the menu bar of a frame from a menu configuration element.
 */
public interface MenuConfigLoader
{
	/**
	 * The boolean result tells the caller whether loading from the element succeeded.
	 */
	public boolean load(BrowserFrame frame, Element element);
}
