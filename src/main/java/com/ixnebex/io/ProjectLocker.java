package com.ixnebex.io;

/**
 * Locks a project, see ProjectLockerFactory.
 */
public interface ProjectLocker {
	public RmaFile getLockFile();

	public boolean isLocked();

	public boolean lockFile();

	public boolean unlockFile();
}
