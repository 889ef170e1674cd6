/*
 * Keeps process-wide static settings, including named project locations that are persisted under a
 * "locations" preferences node. Locations are read lazily on the first request, and each read
 * returns a copy of the in-memory list. Setting the list replaces it and rewrites the node.
 */
package com.ixnebex.model;

import com.ixnebex.client.Browser;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Holds the project, forecast and data subdirectories, the base directory
 * and the project locations stored in the preferences.
 */
public class ProjectConfig {
  private static String projectSubdirectory = null;
  public static String forecastSubdirectory = null;
  private static String dataSubdirectory = null;
  private static String baseDirectory;
  private static List<ProjectLocation> locations = new ArrayList<ProjectLocation>();
  private static boolean locationsLoaded;


  public static void setProjectSubdirectory(String subdir) {
  	projectSubdirectory=subdir;
  }

  public static String getProjectSubdirectory() {
  	return projectSubdirectory;
  }
  
  public static void setForecastSubdirectory(String subdir) {
      forecastSubdirectory=subdir;
  }
  
  public static String getForecastSubdirectory() {
      return forecastSubdirectory;
  }
  
  public static void setDataSubdirectory(String subdir) {
      dataSubdirectory=subdir;
  }
  
  public static String getDataSubdirectory() {
      return dataSubdirectory;
  }
  
  public static String getBaseDirectory()
  {
      return baseDirectory;
  }
  
  public static void setBaseDirectory(String dir)
  {
      baseDirectory = dir;
  }
  
  /**
   * The reload flag is not consulted: locations load only once, and each caller receives a fresh
   * ArrayList, so changing that list leaves the stored list untouched.
   */
  public static List<ProjectLocation> getProjectLocations(boolean reload)
  {
      if(locationsLoaded==false)
        loadLocations();
      List<ProjectLocation> list = new ArrayList<ProjectLocation>();
      list.addAll(locations);
      return list;
  }
  
  private static void loadLocations() {
	Preferences p = getLocationsNode();
	String lblKey="";
	int i;
	locations.clear();
	// Reads location0, location1 and so on in turn, and stops at the first index whose name or
	// directory is missing or empty; for example, with entries 0, 1 and 3 stored, only 0 and 1
	// load.
	for(i=0, lblKey = "location"+i; loadLocation(p, lblKey); i++, lblKey = "location"+i)
	  ;
	
	locationsLoaded=true;
	return;
  }

  /**
   * @param pref
   * @param prefix
   */
  private static boolean loadLocation(Preferences pref, String prefix) {
    String n = pref.get(prefix+".name", null);
    String d = pref.get(prefix+".directory",null);
    if(n!=null && !n.isEmpty() && d!=null && !d.isEmpty()) {
      ProjectLocation loc = new ProjectLocation(n, d);
      locations.add(loc);
      return true;
    }
    return false;
  }
  private static Preferences getLocationsNode()
  {
    return Browser.getBrowserFrame().getPreferences().getNode("locations");
  }

  /**
   * Clearing the node first removes stale keys, such as location2 after the list shrinks from
   * three entries to two; a backing-store failure is printed and saving continues.
   */
  private static void saveLocations() {
    Preferences p = getLocationsNode();
	String lblKey="";
	int i;
	try
    {
        p.clear();
    }
    catch (BackingStoreException e)
    {
        e.printStackTrace();
    }
	for(i=0, lblKey = "location"; i<locations.size(); i++)
	{
        saveLocation(p, locations.get(i), lblKey+i);
	} 
  }
  private static void saveLocation(Preferences pref, ProjectLocation loc, String prefix)
  {
      pref.put(prefix+".name", loc.getName());
      pref.put(prefix+".directory",loc.getDirectory());
  }
  public static void setProjectLocations(List<ProjectLocation> loc)
  {
      locations.clear();
      if(loc!=null)
        locations.addAll(loc);
      saveLocations();
  }  
}
