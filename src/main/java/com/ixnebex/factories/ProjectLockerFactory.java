package com.ixnebex.factories;

import com.ixnebex.io.ProjectLocker;
import com.ixnebex.model.Project;

/**
 * Makes the ProjectLocker that locks a project, see ProjectLockFactory.
 */
public interface ProjectLockerFactory {
	/**
	 * Makes the locker for the given project.
	 */
	public ProjectLocker createProjectLocker(Project project);

	/**
	 * @return true if the lockers of this factory use a lock file
	 */
	public boolean useFileLocking();
}
