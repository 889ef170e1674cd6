package com.ixnebex.factories;

import com.ixnebex.client.AppConfigLoader;
import com.ixnebex.client.ClientConfigLoader;

//
// AppConfigFactory
// 
// factory class to determine if there is a config file loader and
// if not create a default one
// 
// Clients can determine which config loader to use by just calling
// 
//   AppConfigFactory.getConfigFileLoader();
// 

public class AppConfigFactory {
	//
	// constructor
	// 
	// private constructor so we can't create instances
	// 
		
	private AppConfigFactory() {
		
	}
	
	//
	// getConfigFileLoader
	// 
	// returns the current configuration loader. By default this returns
	// an instance of ClientConfigLoader.
	// 
	
	public static AppConfigLoader getConfigFileLoader() {
		 // When no loader is set, a new ClientConfigLoader is created on every call rather than
		 // cached.
		 if (configFileLoader == null) {
		 	return new ClientConfigLoader();
		 }
		 return configFileLoader;
	}
	
	//
	// static data
	// 
		
	private static AppConfigLoader configFileLoader;
}
