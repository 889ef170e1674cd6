/*
 * Lazily builds one shared instance that stores the coordinate reference system used for display.
 * Callers get it through getDefault and then set or read the system, which stays null until
 * setCoordinateReferenceSystem is called.
 */
package com.ixnebex.map;

import hec.map.DisplayCoordinateReferenceSystem;
import hec.map.crs.CoordinateReferenceSystem;

/**
 * DisplayCrsRegistry.java
 * Singleton holding the coordinate reference system used for display.
 *
 */
public class DisplayCrsRegistry
extends DisplayCoordinateReferenceSystem
{
	CoordinateReferenceSystem coordinateReferenceSystem = null;
	static DisplayCrsRegistry instance = null;

	private DisplayCrsRegistry()
	{
		
	}
	
	public static DisplayCrsRegistry getDefault()
	{
		// The first call creates the instance, and every later call returns that same object.
		if (instance != null)
		{
			return instance;
		}
		instance = new DisplayCrsRegistry();
		return instance;
	}
	
	public CoordinateReferenceSystem getCoordinateRefereceSystem()
	{
		return coordinateReferenceSystem;
	}
	
	public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs)
	{
		this.coordinateReferenceSystem = crs;
	}
	
	
}
