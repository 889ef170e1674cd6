package com.ixnebex.client;

import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.Manager;

import hec.map.MapObjectInterface;
import hec.map.MapPanel;

import java.util.List;

/**
 * A window that shows a map panel: the map window in the desktop (MapSchematic) and the detached
 * frame (MapWindowImpl). Clicks on map objects go to the handlers registered per object class.
 */
public interface MapWindow
{
	/**
	 * Brings the window to the front and makes it the active one.
	 */
	public void activate();

	/**
	 * @return the title of the window
	 */
	public String getTitle();

	/**
	 * The panel that the map and manager layers are drawn on.
	 */
	public MapPanel getMapPanel();

	public void paintMap();

	/**
	 * Adds a map layer.
	 * @return false if the map is shown already or cannot be drawn
	 */
	public boolean addMap(MapObjectInterface map);

	/**
	 * Adds a manager layer.
	 * @return false if the manager is shown already or cannot be drawn
	 */
	public boolean addManagerMap(MapObjectInterface map);

	/**
	 * @return true while the window is adding its maps
	 */
	public boolean isAddingMaps();

	/**
	 * The dependencies come as a raw List; this interface does not fix its element type.
	 */
	public boolean isManagerCompatible(Manager manager, List dependencies);

	public boolean isManagerCompatible(MapObjectInterface map);

	public AnalysisGroup getAnalysisGroup();

	/**
	 * Popup menus and double clicks on map objects of the class (or a subclass) go to the handler.
	 */
	public void addMapMouseHandler(Class mapClass, MapMouseHandler handler);

	/**
	 * After this, popup menus and double clicks on objects of the class no longer reach the
	 * handler added for it.
	 */
	public void removeMapMouseHandler(Class mapClass);
}
