package com.ixnebex.client;

/**
 * The menu loader the MenuConfigFactory hands out: the MenuConfigurationLoader.
 */
public class DefaultMenuConfigLoader extends MenuConfigurationLoader
{
	public DefaultMenuConfigLoader()
	{
		// Adds nothing to MenuConfigurationLoader; all behavior comes from it.
		super();
	}
}
