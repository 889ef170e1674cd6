package com.ixnebex.factories;

import com.ixnebex.ui.RmaMapPanel;

//
// MapPanelFactory 
//
// Used to create the Main GUI for the Computation Model
// (the RmaMapPanel).
//
// The default RmaMapPanel is defined by RmaMapPanel.class. 
// To override this, call MapPanelFactory.setMapPanelClass()
// with your own MapPanel class.

public class MapPanelFactory {
	//
	// constructor
	// 
	// private constructor so we can't create it
	//
		
	private MapPanelFactory() {
		
	}
	
	//
	// createMapPanel
	// 
	//  method to return a new MapPanel
	//
	
	public static RmaMapPanel createMapPanel() {
		try {
			// The class must be an RmaMapPanel with an accessible no-argument constructor. On
			// failure the default RmaMapPanel is returned.
			return (RmaMapPanel) mapPanelClass.newInstance();
		} catch (InstantiationException e) {
			System.out.println("InstantiationException creating MapPanel from class "
				+ mapPanelClass + " Error:" + e.getCause());
			e.getCause().printStackTrace();
		} catch (IllegalAccessException e) {
			System.out.println("IllegalAccessException creating MapPanel from class "
				+ mapPanelClass + " Error:" + e);
			e.printStackTrace();
		}

		return new RmaMapPanel();
	}
	
	//
	// setMapPanelClass
	//  
	// sets the class used to create
	// the map panels 
	// 
	
	public static void setMapPanelClass (Class mapPanel) {
		// Passing null is not guarded; a null class fails at newInstance rather than falling back
		// to the default.
		mapPanelClass = mapPanel;
	}
	
	//
	// static data
	// 
	
	private static Class mapPanelClass = RmaMapPanel.class;
}
