package com.ixnebex.event;

import com.ixnebex.model.Project;

import hec.map.MapObject;

import java.util.EventListener;

/**
 * Listener for maps added to or removed from a project.
 */
public interface ProjectMapListener extends EventListener {
	/**
	 * Both methods pass the project together with the map that was added or removed.
	 */
	public void mapAdded(Project proj, MapObject map);

	public void mapRemoved(Project proj, MapObject map);
}
