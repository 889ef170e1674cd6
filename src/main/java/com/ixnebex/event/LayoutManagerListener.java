package com.ixnebex.event;

import java.util.EventListener;

/**
 * Listener for saved layouts being created, deleted or renamed.
 */
public interface LayoutManagerListener extends EventListener {
	public void layoutCreated(String layoutPath);

	public void layoutDeleted(String layoutPath);

	/**
	 * Passes the old path first, then the new one.
	 */
	public void layoutRenamed(String oldPath, String newPath);
}
