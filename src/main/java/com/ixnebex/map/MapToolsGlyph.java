package com.ixnebex.map;

import com.ixnebex.client.MapWindow;

/**
 * A map layer whose objects answer mouse clicks through handlers that it registers on the map
 * window showing it.
 */
public interface MapToolsGlyph
{
	public void addMapMouseHandlers(MapWindow mapWindow);

	/**
	 * Meant for the same window passed to addMapMouseHandlers.
	 */
	public void removeMapMouseHandlers(MapWindow mapWindow);
}
