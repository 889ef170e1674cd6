package com.ixnebex.factories;

import com.ixnebex.model.ManagerImporter;
import com.ixnebex.model.ProjectManagerImporter;
import com.ixnebex.model.ManagerImportInfo;

import java.util.HashMap;
import java.util.Map;

//
// ImportManagerFactory
// 
// a factory for creating instances of ManagerImporters
// used to import managers
//

public class ImportManagerFactory {
	//
	// private constructor
	// 
	// can't create instances of this
	// 

	private ImportManagerFactory() {

	}

	//
	// getImporter
	// 
	// returns a ManagerImporter based on the ManagerImportInfo
	// data
	// 
	
	public static ManagerImporter getImporter(ManagerImportInfo mgrInfo) {
		if (mgrInfo == null) {
			return null;
		}

		// Keys are the class type strings from the import info. Unmapped types fall back to
		// ProjectManagerImporter.
		String clazzName = importerClassNames.get(mgrInfo.getClassType());

		if (clazzName == null) {
			// default to the ProjectManagerImporter
			clazzName = ProjectManagerImporter.class.getName();
		}

		Class cls = null;

		try {
			cls = Class.forName(clazzName);
		} catch (ClassNotFoundException exc) {
			System.out.println("getImporter:failed to create class "
					+ clazzName + " Error:" + exc);
			return null;
		}

		ManagerImporter mgrImporter = null;

		try {
			// init is called before the importer is returned, so callers get an initialised
			// importer or null.
			mgrImporter = (ManagerImporter) cls.newInstance();
			mgrImporter.init(mgrInfo);
			return mgrImporter;
		} catch (InstantiationException e2) {
			e2.printStackTrace();
		} catch (IllegalAccessException e2) {
			e2.printStackTrace();
		}
		return null;
	}

	//
	// addClassMapping
	// 
	// adds a Class to the ManagerImporter class names map
	// 

	public static void addClassMapping(String classType, String importerClazzName) {
		// Null or empty keys and values are ignored, so the map never holds blank entries.
		if (classType == null || classType.length() == 0) {
			return;
		}

		if (importerClazzName == null || importerClazzName.length() == 0) {
			return;
		}

		importerClassNames.put(classType, importerClazzName);
	}

	//
	// removeClassMapping
	// 
	// removes a mapping from class name to ManagerImporter
	// 

	public void removeClassMapping(String classType) {
		// Unlike the other members this is an instance method, yet it changes the shared static
		// map.
		importerClassNames.remove(classType);
	}

	//
	// static data
	// 
	// we have a Map (HashMap) which maps the 
	// class name to the ManagerImporter classname
	// 
	
	private static Map<String, String> importerClassNames = new HashMap<String, String>();
}
