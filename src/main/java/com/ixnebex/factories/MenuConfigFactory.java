package com.ixnebex.factories;

import com.ixnebex.client.DefaultMenuConfigLoader;
import com.ixnebex.client.MenuConfigLoader;

/**
 * MenuConfigFactory.java 
 * 
 * The factory used to create the configuration file loader
 * for the client session. 
 * 
 */
public class MenuConfigFactory {
	/**
	 * Private constructor
	 * so we can't create instances of this factory.
	 */
	private MenuConfigFactory() {

	}

	/**
	 * By default we create a DefaultMenuConfigLoader 
	 */
	public static MenuConfigLoader getConfigFileLoader() {
		if (configFileLoader == null) {
			// A new DefaultMenuConfigLoader is created on every call rather than cached.
			return new DefaultMenuConfigLoader();
		}
		
		return configFileLoader;
	}

	/**
	 * Never assigned here, so the default loader is always used.
	 */
	private static MenuConfigLoader configFileLoader;
}
