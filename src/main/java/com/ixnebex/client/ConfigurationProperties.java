package com.ixnebex.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

import rma.util.RMAIO;

/**
 * This class is used to set and get settings loaded from the
 * configuration.properties resources.  The class provides storage for
 * boolean, int, and String entities.
 */
public class ConfigurationProperties
{
    /**
     * Resource name looked up both in this package and in the package of the running Browser
     * subclass.
     */
    private final static String CONFIG_FILE_NAME = "configuration.properties";
    private static final Object lock = new Object();
    private static Properties properties;
    private static boolean loaded;
    
    static {
    	// always load the package configuration defaults first
    	initialize();    	
    }
    
    /**
     * ConfigurationProperties is a static class.  The constructor is private.
     */
    private ConfigurationProperties() { }

    /**
     * Loads the package defaults, then the browser specific properties.
     */
    private static void initialize() {
    	// Defaults load first and browser-specific values load second, so any key in the browser
    	// file overrides the package default.
    	synchronized (lock) {
    		loadDefaults();
    		loadBrowserProperties();
    	}
    }
    
    /**
     * Replaces the whole table with a new Properties object, so anything loaded or put before this
     * call is thrown away. A missing resource leaves the table empty.
     */
    private static void loadDefaults() {
        InputStream in = ConfigurationProperties.class.getClassLoader().getResourceAsStream("com/ixnebex/client/" + CONFIG_FILE_NAME);
        properties = new Properties();
        if (in != null){
            try {
            	properties.load(in);
            } catch (IOException e) {
                System.out.println("IOException " + e );
                e.printStackTrace();
            } 
        }
    }
    
    /**
     * This function will attempt to preload properties for specific/custom 
     * versions of the browser.
     */
    private static void loadBrowserProperties() {
    	// If no Browser exists yet, loaded stays false and every getter or putter retries through
    	// checkTryLoad until one appears.
    	Browser browser = Browser.getBrowser();
    	if (browser == null){
    		return;
    	}
    	// Set before the lookup, so a class name without a package, or a missing resource, still
    	// counts as loaded and is not retried.
    	loaded = true;
    	
    	String className = browser.getClass().getName();
    	if ( className == null ) {
    	    return;
    	}
    	int index = className.lastIndexOf(".");
    	if ( index == -1 ) {
    	    return;
    	}
    	String packageName = className.substring(0,index);
    	// Example: a browser class "a.b.MyBrowser" gives the package "a.b", which becomes
    	// "a/b/configuration.properties".
    	String property = packageName.concat("/").replace('.', '/');
    	String propertyResource =  property.concat(CONFIG_FILE_NAME);
    	InputStream in = ConfigurationProperties.class.getClassLoader().getResourceAsStream(propertyResource);
        if (in != null){
            try {
            	properties.load(in);
            } catch (IOException e) {
                System.out.println("IOException " + e );
                e.printStackTrace();
            } 
        }
    }
    
    /**
     * Gets the boolean value of the specified key.
     * @param key the key to fetch the value from.
     * @return the boolean value of the specified key.  If the value is not
     * a String or Boolean, false is returned.
     */
    public static boolean getBoolean(String key) 
    {
        checkTryLoad();
        if ( key == null ) {
            return false;
        }
        // Values loaded from the file are Strings. Values stored by the put methods can be Boolean
        // or Integer.
        Object o = properties.get(key);
        if ( o instanceof Boolean) {
            return ((Boolean)o).booleanValue();
        }
        else if ( o instanceof String) {
            boolean b = Boolean.parseBoolean(((String)o));
            // The parsed result replaces the String, so later reads skip parsing. Any text other
            // than "true" (case ignored) becomes false and is cached that way.
            properties.put(key, Boolean.valueOf(b) );
            return b;
        }
        return false;
    }
    
    /**
     * Gets the integer value of the specified key.
     * @param key the key to fetch the value from.
     * @return the integer value of the specified key.  If the value is not
     * a String or Integer, defaultValue is returned.
     */
    public static int getInt(String key, int defaultValue ) 
    {
        checkTryLoad();
        if ( key == null ) {
            return defaultValue;
        }
        Object o = properties.get(key);
        if ( o instanceof Integer ) {
            return ((Integer)o).intValue();
        }
        else if ( o instanceof String ) {
            int i = RMAIO.parseInt(((String)o), defaultValue);
            // The value is cached as parsed. An unparsable String is stored as defaultValue, so a
            // later call with a different default still gets the first default.
            properties.put(key, new Integer(i));
            return i;
        }
        return defaultValue;
    }
    
    /**
     * Gets the String value of the specified key.
     * @param key the key to fetch the String value from.
     * @return the String value of the specified key.  If the value is not
     * a String, its toString() is returned; if there is no value, null is returned
     */
    public static String getString(String key) 
    {
        checkTryLoad();
        if ( key == null ) {
            return null;
        }
        Object o = properties.get(key);
        if ( o instanceof String ) {
            return ((String)o);
        } else if ( o != null ) {
            return o.toString();
        } else {
            return null;
        }
    }
    
    /**
     * Gets the String value of the specified key.
     * @param key the key to fetch the String value from.
     * @return the String value of the specified key.  If the value is not
     * a String, its toString() is returned; if there is no value, defaultString
     * is returned
     */
    public static String getString(String key, String defaultString) 
    {
        checkTryLoad();
        if ( key == null ) {
            // A null key returns null, not defaultString.
            return null;
        }
        Object o = properties.get(key);
        if ( o instanceof String ) {
            return ((String)o);
        } else if ( o != null ) {
            return o.toString();
        } else {
            return defaultString;
        }
    }

	/**
	 * Returns the live key set with no load check, so its contents depend on whether the browser
	 * properties have loaded yet.
	 */
	public static Set<Object> keyNames() {
		return properties.keySet();
	}

	/**
     * Gets the value of the key
     * @param key the key to fetch the value of.
     * @return the value associated with the key in a generic Object form.  If the
     * key does not exist, null is returned.
     */
    public static Object get( String key) {
        checkTryLoad();
        if ( key == null ) {
            return null;
        }
        Object o = properties.get(key);
        return o;
    }

    /**
     * Gets the appopriate keyword to use for the specified
     * prefix and suffix.  This function tests for a property whose name 
     * is the concatenation of the last sub-level of propertyName, a period, and the suffix.
     * If found, it is returned, otherwise returns the concatenation of prefix, a period, and the
     * suffix.
     */
    public static String getPropertyName(String propertyName, String prefix, String suffix) {
    	checkTryLoad();
    	
    	if ( propertyName == null ) {
            return prefix + "." + suffix;
        }
    	
    	String suffixName;
    	int index = propertyName.lastIndexOf(".");
    	if ( index > -1 ) {
    		suffixName = propertyName.substring(index+1);
    	} else {
    		suffixName = propertyName;
    	}
    	
    	String propertyNameSuffix = suffixName + "." + suffix;
    	
    	if ( properties.get( propertyNameSuffix ) != null ) {
    		return propertyNameSuffix;
    	} else {
    		return prefix + "." + suffix;
    	}
    }
    
    /**
     * Puts a boolean value to the specified key
     * @param key the key to assign the value to.
     * @param value the value to assign the key to  
     */
    public static void putBoolean(String key, Boolean value) {
        checkTryLoad();
        if( key == null || value == null ) {
            return;
        }
        properties.put(key, value);
    }
    
    /**
     * Puts a int value to the specified key
     * @param key the key to assign the value to.
     * @param value the value to assign the key to  
     */
    public static void putInt(String key, int value) {
        checkTryLoad();
        if( key == null ) {
            return;
        }
        properties.put(key, new Integer(value));
    }
    
    /**
     * Puts a String value to the specified key
     * @param key the key to assign the value to.
     * @param value the value to assign the key to  
     */
    public static void putString(String key, String value) {
        checkTryLoad();
        if( key == null || value == null ) {
            return;
        }
        properties.put(key, value);
    }
    
    /**
     * Attempts to load the browser properties should they 
     * not have been loaded
     */
    protected static void checkTryLoad(){
        if ( !loaded) {
        	loadBrowserProperties();
        }
    }
    
}
