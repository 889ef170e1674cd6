package com.ixnebex.model;

import com.ixnebex.io.ProjectLocker;
import com.ixnebex.io.RmaFile;

/**
 * A NullProjectLocker is a ProjectLocker that does
 * not perform any locking mechanism, but simply returns success 
 * for every method.
 */
public class NullProjectLocker implements ProjectLocker {

	/**
	 * Held but not read by any method of this class.
	 */
	private Project project;

	public NullProjectLocker(Project p) {
		super();
		this.project=p;
	}
	/* (non-Javadoc)
	 * @see com.ixnebex.io.ProjectLocker#getLockFile()
	 */
	public RmaFile getLockFile() {
		// There is no lock file, so callers must accept null here.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.io.ProjectLocker#isLocked()
	 */
	public boolean isLocked() {
		// Never reports a lock, so a project using this locker always appears unlocked.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.io.ProjectLocker#unlockFile()
	 */
	public boolean unlockFile() {
		return true;
	}

	public boolean lockFile() {
		return true;
	}

}
