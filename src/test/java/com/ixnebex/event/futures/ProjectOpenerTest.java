package com.ixnebex.event.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelProjectFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * With one project open, asks ProjectOpener for another saved project and a task: the open project
 * is closed, the asked one opened, and the task runs with it as the current project.
 */
public class ProjectOpenerTest
{
	@Test(timeout = 120000)
	public void opensTheProjectThenRunsTheTask() throws Exception
	{
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		File dir = Files.createTempDirectory("opener").toFile();
		final RmaFile first = FileManagerImpl.getFileManager().getFile(new File(dir, "first.prj").getPath());
		final RmaFile second = FileManagerImpl.getFileManager().getFile(new File(dir, "second.prj").getPath());
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// Creating Second after First leaves Second as the current project.
				new GeoLabelProjectFactory().createProject("First", "opened later", 0, null, first);
				new GeoLabelProjectFactory().createProject("Second", "open at the start", 0, null, second);
			}
		});
		assertEquals("Second", Project.getCurrentProject().getName());

		Callable<String> task = new Callable<String>()
		{
			public String call()
			{
				// Reports which project was current when the task ran, and whether the task ran on
				// the event thread.
				return Project.getCurrentProject().getName() + " on the event thread: " + EventQueue.isDispatchThread();
			}
		};
		// First is not open, so the opener closes Second, opens First and runs the task on the
		// event thread.
		String result = new ProjectOpener<String>(first.getPath(), task).call();
		assertEquals("First on the event thread: true", result);
		assertEquals(first.getCanonicalPath(), Project.getCurrentProject().getProjectFile().getCanonicalPath());

		// the project is open already: the task runs at once, on a thread of its own
		result = new ProjectOpener<String>(first.getPath(), task).call();
		assertEquals("First on the event thread: false", result);

		// A project file that doesn't exist gives null and leaves First open.
		assertNull(new ProjectOpener<String>(new File(dir, "missing.prj").getPath(), task).call());
		assertTrue(Project.getCurrentProject().getName().equals("First"));
	}
}
