package com.ixnebex.model;

import java.util.List;

/**
 * The folder of a project's maps, see Project.getMapContainerNode.
 */
public interface MapContainer {
	/**
	 * @return the maps held
	 */
	public List getMaps();
}
