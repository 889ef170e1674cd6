package com.ixnebex.model;

import java.util.List;

/**
 * Holds the managers of one type in a project, e.g. a folder of the project tree.
 */
public interface ManagerContainer {
	/**
	 * @return the type of manager held, a manager class name
	 */
	public String getManagerType();

	/**
	 * @return true if the manager belongs in this container
	 */
	public boolean canHoldManager(ManagerProxy proxy);

	/**
	 * Adds a proxy to this container.
	 */
	public void addManager(ManagerProxy proxy);

	public void removeManager(ManagerProxy proxy);

	/**
	 * Removes the proxy of a loaded manager.
	 */
	public void removeManager(Manager manager);

	/**
	 * @return the loaded managers of this container
	 */
	public List<Manager> getManagers();

	/**
	 * @return true if this container is shown in the project tree
	 */
	public boolean addToProjectTree();
}
