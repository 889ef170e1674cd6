package com.ixnebex.client;

import org.jdom.Element;

/**
 * Reads the application configuration element.
 */
public interface AppConfigLoader
{
	/**
	 * Reads this loader's settings from the element given.
	 */
	public void load(Element element);
}
