package com.ixnebex.model;

import com.ixnebex.io.RmaFile;

/**
 * An object locked through a lock file, e.g. a project.
 */
public interface LockableObject {
	/**
	 * @return the lock file, or null if there is none
	 */
	public RmaFile getLockFile();
}
