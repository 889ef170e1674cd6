package com.ixnebex.map;

import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

/**
 * View state shared by the maps it draws: origin, zoom, window geometry and view bounds.
 */
public interface MapContainer
{
	/**
	 * Returns a list of maps to be drawn
	 * @return List
	 */
	public List getMapsList();
	
	/**
	 * Sets the list of maps to be drawn.
	 * @param maps
	 */
	public void setMapsList(List maps);
	
	/**
	 * Returns hec.map.WorldPt representing the
	 * origin of the maps.
	 * @return
	 */
	public WorldPt getOrigin();
	
	/**
	 * Sets the new origin for the maps
	 * @param wPt
	 */
	public void setOrigin(WorldPt wPt);
	
	/**
	 * Returns the zoom level of the map
	 * @return
	 */
	public double getZoom();
	
	/**
	 * Sets the zoom level
	 * @param newZoom
	 */
	public void setZoom(double newZoom);
	
	/**
	 * Sets the new window size for the maps
	 * @param dim
	 */
	public void setMapWindowSize(Dimension dim);
	
	/**
	 * Sets the new window location
	 * @param point
	 */
	public void setMapWindowLocation(Point point);
	
	/**
	 * Returns the map window size
	 * @return
	 */
	public Dimension getMapWindowSize();
	
	/**
	 * Returns the map window location
	 * @return
	 */
	public Point getMapWindowLocation();
	
	/**
	 * Returns hec.map.WorldRect containing the
	 * bounds of the map.
	 * @return
	 */
	public WorldRect getViewRect();
	
	/**
	 * Sets the view rectangle of the map.
	 * @param rect
	 */
	public void setViewRect(WorldRect rect);
	
	/**
	 * Indicates whether any maps are currently
	 * loaded.
	 * @return
	 */
	public boolean hasMapsSet();
	
	/**
	 * Adds a map container listener
	 * @param listener
	 */
	public void addMapContainerListener(MapContainerListener listener);

	/**
	 * Removes a map container listener
	 * @param listener
	 */
	public void removeMapContainerListener(MapContainerListener listener);	

}
