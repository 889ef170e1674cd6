package com.ixnebex.event;

import com.ixnebex.model.ManagerProxy;

import java.util.EventListener;

/**
 * Listener for managers added to or deleted from a project.
 */
public interface ProjectManagerListener extends EventListener {
	/**
	 * Both methods pass the manager as its ManagerProxy, not as the Manager itself.
	 */
	public void managerAdded(ManagerProxy managerProxy);

	public void managerDeleted(ManagerProxy managerProxy);
}
