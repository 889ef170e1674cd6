package com.ixnebex.event;

import java.util.EventListener;

/**
 * Listener for generating project events.
 * 
 * @see ProjectEvent
 */
public interface ProjectListener extends EventListener {
	/**
	 * Notification that a project was opened.
	 * 
	 * @param evt
	 *            notification event
	 */
	public void projectOpened(ProjectEvent evt);

	/**
	 * Notification that a project was closed.
	 * 
	 * @param evt
	 *            notification event
	 */
	public void projectClosed(ProjectEvent evt);

	/**
	 * Notification that a project was loaded.
	 * 
	 * @param evt
	 *            notification event
	 */
	public void projectLoaded(ProjectEvent evt);

	/**
	 * Notification that a project was saved.
	 * 
	 * @param evt
	 *            notification event
	 */
	public void projectSaved(ProjectEvent evt);

	/**
	 * Notification that a child project was opened.
	 * 
	 * @param evt
	 *            notification event
	 */
	public void childProjectOpened(ProjectEvent evt);

	/**
	 * Notification that a child project was closed.
	 * 
	 * @param evt
	 *            notification event
	 */
	public void childProjectClosed(ProjectEvent evt);

}
