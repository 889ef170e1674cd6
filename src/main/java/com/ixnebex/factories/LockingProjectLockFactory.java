package com.ixnebex.factories;

import com.ixnebex.io.ProjectLocker;
import com.ixnebex.model.Project;
import com.ixnebex.model.FileProjectLocker;

/**
 * 
 * LockingProjectLockFactory.java
 * 
 * A Factory which creates FileProjectLockers which use
 * a lock file.
 * 
 */

public class LockingProjectLockFactory implements ProjectLockerFactory
{
	@Override
	public ProjectLocker createProjectLocker(Project project)
	{
		// Each project gets its own locker, which uses a lock file.
		return new FileProjectLocker(project);
	}

	@Override
	public boolean useFileLocking()
	{
		// Reports that a lock file is used, in line with FileProjectLocker.
		return true;
	}
}
