package com.ixnebex.factories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//
// ImportObjectFactoryList
// 
// a registry of ImportObjectFactories, keyed by their
// toString() value
// 

public class ImportObjectFactoryList {
	//
	// private constructor
	// 
	// we can't create instances of this class
	// 

	private ImportObjectFactoryList() {
	}

	//
	// getNewObjectFactoryList
	// 
	// returns a new List of the registered factories
	// that say they are "available" 
	// 
	// i.e. has own isAvailable method returns true
	// 

	public static List getNewObjectFactoryList() {
		// Order follows registration order, because the map is a LinkedHashMap.
		Collection co = factoryMap.values();

		// Sized for every registered factory, although unavailable ones are left out.
		List<NewObjectFactory> list = new ArrayList<NewObjectFactory>(co.size());

		Iterator it = co.iterator();

		while (it.hasNext()) {
			
			// Every registered factory must also be a NewObjectFactory, or this cast throws.
			NewObjectFactory factory = (NewObjectFactory) it.next();

			// Unavailable factories stay registered; they are only left out of this list.
			if (factory.isAvailable()) {
				list.add(factory);
			}
		}

		return list;
	}

	//
	// addNewObjectFactory
	// 
	// called by Editors or subclasses to add new data
	// 
	// 

	public static void addNewObjectFactory(ImportObjectFactory factory) {
		// A null factory is ignored, since its toString would throw.
		if (factory == null) {
			return;
		}

		// Factories are keyed by toString, so two whose toString values match replace each other.
		factoryMap.put(factory.toString(), factory);
	}

	//
	// removeNewObjectFactory
	// 
	// called by Editors or subclasses to remove new data
	// 

	public static void removeNewObjectFactory(ImportObjectFactory factory) {
		if (factory == null) {
			return;
		}

		// Removal is by toString as well, so any factory with the same string value is removed.
		factoryMap.remove(factory.toString());
	}
	
	//
	// getFactoryFor
	// 
	// returns an ImportObjectFactory for a given key which
	// may be a Manager class name or something else
	//
	
	public static ImportObjectFactory getFactoryFor(String key)
	{
		if (key == null)
		{
			// A null key gives null, just as a key that is not registered does.
			return null;
		}
		
		// The key must equal the registered factory's toString value.
		return (ImportObjectFactory)factoryMap.get(key);
	}
	// 
	// static data
	// 

	private static Map factoryMap; // LinkedHashMap to keep order
	
	static {
		factoryMap = new LinkedHashMap();
	}
}
