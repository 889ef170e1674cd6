package com.ixnebex.model;

import com.ixnebex.io.FileLocker;
import com.ixnebex.io.ProjectLocker;
import com.ixnebex.io.RmaFile;

/**
 * A FileProjectLocker is a ProjectLocker that locks
 * the project through a lock file next to the project file.
 */
public class FileProjectLocker implements ProjectLocker {

	private Project project;
	private FileLocker fileLocker;

	/**
	 * The lock is tied to the project file at construction, so a later change of the project file
	 * is not followed by this locker.
	 */
	public FileProjectLocker(Project p) {
		super();
		this.project=p;
		fileLocker = new FileLocker(project.getProjectFile());
	}
	/* (non-Javadoc)
	 * @see com.ixnebex.io.ProjectLocker#getLockFile()
	 */
	public RmaFile getLockFile() {
		return fileLocker.getLockFile();
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.io.ProjectLocker#isLocked()
	 */
	public boolean isLocked() {
		// The constructor always sets fileLocker, so this check only matters if that assignment is
		// removed.
		if(fileLocker==null)
		  return false;
		return fileLocker.isLocked();
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.io.ProjectLocker#unlockFile()
	 */
	public boolean unlockFile() {
		return fileLocker.unlockFile();
	}

	public boolean lockFile() {
		// Locking means writing the lock file; the result is whatever the file locker reports.
		return fileLocker.writeLockFile();
	}

}
