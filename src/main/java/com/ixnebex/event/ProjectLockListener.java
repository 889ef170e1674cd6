package com.ixnebex.event;

import com.ixnebex.model.Project;

import java.util.EventListener;

/**
 * Listener for the lock state of a project.
 */
public interface ProjectLockListener extends EventListener {
	/**
	 * Both methods pass the project whose lock state changed.
	 */
	public void projectLocked(Project proj);

	public void projectUnlocked(Project proj);
}
