package com.ixnebex.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/**
 * Two threads save their project into the same library file at once, as ProjectSaver's main does
 * with ten; the file lock lets one in at a time, so both paths end up in the file.
 */
public class ProjectSaverTest
{
	@Test
	public void twoThreadsBothSaved() throws Exception
	{
		File dir = Files.createTempDirectory("lib").toFile();
		// Each round uses its own library file, so the race gets four tries.
		for (int round = 0; round < 4; round++)
		{
			final String lib = new File(dir, "Test" + round + ".lib").getPath();
			// The latch holds both threads until both are started, so their saves overlap.
			final CountDownLatch start = new CountDownLatch(1);
			Thread[] threads = new Thread[2];
			for (int i = 0; i < threads.length; i++)
			{
				final String path = "Project" + i;
				threads[i] = new Thread(() -> {
					try
					{
						start.await();
					}
					catch (InterruptedException e)
					{
					}
					// Constructing the saver is the whole save.
					new ProjectSaver(lib, path);
				});
				threads[i].start();
			}
			start.countDown();
			for (Thread t : threads)
				t.join();
			// Compared as sets because either thread may finish first.
			assertEquals(new HashSet<String>(Arrays.asList("Project0", "Project1")),
				new HashSet<String>(Files.readAllLines(new File(lib).toPath())));
			// The lock file is gone once both saves finish.
			assertFalse(new File(lib + ".lck").exists());
		}
	}
}
