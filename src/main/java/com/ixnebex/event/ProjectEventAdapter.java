/*
 * A subclass overrides only the callbacks it cares about, and every other project, lock and map
 * notification falls through to a no-op. One instance can be registered for all three kinds.
 */
package com.ixnebex.event;

import com.ixnebex.model.Project;

import hec.map.MapObject;

/**
 * Empty adapter for all three project listener interfaces
 */
public class ProjectEventAdapter implements ProjectListener, ProjectLockListener,
		ProjectMapListener {
	public void childProjectClosed(ProjectEvent evt) {
	}

	public void childProjectOpened(ProjectEvent evt) {
	}

	public void projectClosed(ProjectEvent evt) {
	}

	public void projectLoaded(ProjectEvent evt) {
	}

	public void projectOpened(ProjectEvent evt) {
	}

	public void projectSaved(ProjectEvent evt) {
	}

	/**
	 * Lock and map callbacks take the project directly rather than a ProjectEvent.
	 */
	public void projectLocked(Project proj) {
	}

	public void projectUnlocked(Project proj) {
	}

	public void mapAdded(Project proj, MapObject map) {
	}

	public void mapRemoved(Project proj, MapObject map) {
	}
}
