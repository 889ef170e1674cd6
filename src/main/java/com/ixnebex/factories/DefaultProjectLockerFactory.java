package com.ixnebex.factories;

import com.ixnebex.io.ProjectLocker;
import com.ixnebex.model.Project;
import com.ixnebex.model.NullProjectLocker;

/**
 * 
 * DefaultProjectLockerFactory.java 
 * 
 * The default ProjectLockerFactory. This factory 
 * returns NullProjectLockers which means no locking
 * will be done.
 *
 */

public class DefaultProjectLockerFactory implements ProjectLockerFactory
{
	@Override
	public ProjectLocker createProjectLocker(Project project)
	{
		// The locker does no locking, which matches useFileLocking returning false.
		return new NullProjectLocker(project);
	}

	@Override
	public boolean useFileLocking()
	{
		// Reports that no lock file is used; this stays consistent with the null locker above.
		return false;
	}
}
