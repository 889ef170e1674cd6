package com.ixnebex.client;

import com.ixnebex.model.Manager;

import hec.map.MapObjectInterface;

import java.util.List;

/**
 * Takes a manager off map windows.
 */
public class ManagerMapRemover
{
	public ManagerMapRemover()
	{
	}

	/**
	 * Takes the manager off every map window showing it.
	 */
	public void removeManager(Manager manager)
	{
		BrowserFrame frame = Browser.getBrowserFrame();
		// With no browser frame there is no map window to remove from.
		if (frame == null)
			return;
		List maps = frame.getMapSchematicsContainingManager(manager);
		removeManager((MapSchematic[]) maps.toArray(new MapSchematic[maps.size()]), manager);
	}

	/**
	 * Takes the manager off the given map windows.
	 */
	public void removeManager(MapSchematic[] maps, Manager manager)
	{
		// A manager that is not a map object cannot be on a map. Null entries in the array are
		// skipped.
		if (maps == null || !(manager instanceof MapObjectInterface))
			return;
		for (int i = 0; i < maps.length; i++)
		{
			if (maps[i] != null && maps[i].containsMapObject((MapObjectInterface) manager))
				maps[i].removeMap((MapObjectInterface) manager);
		}
	}
}
