package com.ixnebex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A second SingleInstanceLock of the same application can't lock while the first holds the lock,
 * and can once the first unlocks.
 */
public class SingleInstanceLockTest
{
	@Test
	public void secondLockFailsUntilTheFirstUnlocks()
	{
		// The process id in the name keeps runs in separate JVMs from sharing a lock.
		String app = "lockTest" + ProcessHandle.current().pid();
		SingleInstanceLock first = new SingleInstanceLock(app);
		assertTrue(first.checkApp());
		assertFalse(new SingleInstanceLock(app).checkApp());
		first.unlock();
		SingleInstanceLock third = new SingleInstanceLock(app);
		assertTrue(third.checkApp());
		// Released so the lock doesn't outlast the test.
		third.unlock();
	}
}
