package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;

import java.util.ArrayList;
import java.util.List;

//
// MapPropertiesPageFactory. 
// 
// Collects PropertyPages for the MapPropertiesDialog.
// 

public class MapPropertiesPageFactory {
	//
	// private constructor 
	// 
	// we can't create instances of this class
	// 

	private MapPropertiesPageFactory() {

	}

	//
	// getPages
	// 
	// returns a set of PropertiesPages by iterating over the PageFactory
	// instances 
	// 

	public static List getPages(CommandManager cmdMgr) {
		// Pages come back in factory registration order; factories returning null are skipped.
		List<PropertiesPage> list = new ArrayList<PropertiesPage>(pageFactories.size());

		for (int i = 0; i < pageFactories.size(); i++) {
			PropertyPageFactory factory = (PropertyPageFactory) pageFactories.get(i);

			PropertiesPage page = factory.createPropertyPage(cmdMgr);

			if (page != null) {
				list.add(page);
			}
		}

		return list;
	}

	//
	// addPropertyPageFactory
	// 
	// called by Editor or subclasses to add new pages
	// 
	// 

	public static void addPropertyPageFactory(PropertyPageFactory factory) {
		if (factory == null) {
			return;
		}

		// A factory already in the list, by equals, is not added twice.
		if (pageFactories.contains(factory)) {
			return;
		}

		pageFactories.add(factory);
	}

	//
	// removePropertyPageFactory
	// 
	// called by Editors or subclasses to remove pages
	// 

	public static void removePropertyPageFactory(PropertyPageFactory factory) {
		pageFactories.remove(factory);
	}

	//
	// static data
	//

	private static ArrayList pageFactories = new ArrayList();
}
