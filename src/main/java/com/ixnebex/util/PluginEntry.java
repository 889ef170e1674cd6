/*
 * Records a plugin class found in a jar file, together with whether it started and any Throwable
 * it raised. The short class name is used for display and the full name for hashing.
 */
package com.ixnebex.util;

import java.io.File;

/**
 * Entry for a successfully or unsuccessfully opened plugin from a jar file
 */

public class PluginEntry
{
    private File jarFile;
    private String className;
    private boolean startedSuccessfully;
    private Throwable exception;
    private String simpleName;
    
    public PluginEntry(File jar, String clazz)
    {
        jarFile = jar;
        className = clazz;
        // The text after the last dot is the display name: "a.b.Foo" gives "Foo", and a name
        // without dots is used whole.
        int ind = className.lastIndexOf('.');
        if (ind > -1)
            simpleName = className.substring(ind+1);
        else
            simpleName = className;
    }
    
    public String getClassName()
    {
        return className;
    }
    
    public File getJarFile()
    {
        return jarFile;
    }
    
    public void setStartedSucessfully(boolean started)
    {
        startedSuccessfully = started;
    }
    
    public boolean hasStartedSucessfully()
    {
        return startedSuccessfully;
    }
    
    public void setException(Throwable t)
    {
        exception = t;
    }
    
    public Throwable getException()
    {
        return exception;
    }
    
    public String toString()
    {
        return simpleName;
    }
    
    /**
     * The hash comes only from the class name, so entries for the same class from different jars
     * hash alike.
     */
    public int hashCode()
    {
        return className.hashCode();
    }
    
}
