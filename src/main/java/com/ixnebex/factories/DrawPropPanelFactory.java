package com.ixnebex.factories;

import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.ui.AbstractDrawPropPanel;

import java.util.HashMap;
import java.util.Map;

//
// DrawPropPanelFactory
// 
// implements the mapping of java classes to the Properties
// Panel used to edit properties of that Object
// 

public class DrawPropPanelFactory {
	//
	// getPanel
	// 
	// given the draw properties data it will determine the properties
	// panel used to edit properties of that object
	//
	
		
	public static AbstractDrawPropPanel getPanel(AbstractDrawPropData data) {
		if (data == null) {
			return null;
		}
		
		// Lookup is on the exact runtime class only; subclasses of a mapped data class get null.
		Class panelClass= (Class) panelClassMap.get(data.getClass());
		
		if (panelClass == null) {
			return null;
		}
		
		Object panel = null;
		
		try {
			// Panel classes need an accessible no-argument constructor; failures give null.
			panel = panelClass.newInstance();
		}
		catch(InstantiationException e) {
			System.out.println("getPanel:InstantiationException " + e);
			return null;
		}
		catch(IllegalAccessException e) {
			System.out.println("getPanel:IllegalAccessException " + e);
			return null;
		}
		
		// Mapped classes that are not AbstractDrawPropPanel give null rather than a cast error.
		if (panel instanceof AbstractDrawPropPanel) {
			return (AbstractDrawPropPanel) panel;
		}
		
		return null;
	}
	
	//
	// addPanelMapping
	// 
	// adds an properties panel mapping for a java class. 
	// 
	
	public static void addPanelMapping(Class dataClazz, Class panelClazz) {
		// No checks are made here; a null or wrong panel class only shows up later as a null from
		// getPanel.
		panelClassMap.put(dataClazz, panelClazz);
	}
	
	//
	// static data
	// 
	// panelClassMap- the map containing the java.lang.Class
	// as the key and the panel used to edit the class
	// as the value 
	// 
		
	private static Map panelClassMap = new HashMap();
}
