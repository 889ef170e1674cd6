package com.ixnebex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.ProjectOpeningFactory;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Creates a project through the factory that the New Project dialog uses, describes it, saves it,
 * closes it, opens it again from its file and checks what came back.
 */
public class ProjectLifeCycleTest
{
	@Test
	public void newSaveCloseOpen() throws Exception
	{
		SampleAppBrowser.main(new String[0]);
		final BrowserFrame frame = Browser.getBrowserFrame();
		final File dir = Files.createTempDirectory("prj").toFile();
		final RmaFile file = FileManagerImpl.getFileManager().getFile(new File(dir, "Lake.prj").getPath());
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				Project project = new ProjectOpeningFactory().createProject("Lake", "first", 0, null, file);
				project.setDescription("levels of the lake\nand its inflows");
				frame.saveProjectAction();
				assertTrue(frame.closeProjectAction());
			}
		});
		assertTrue(Project.getCurrentProject().isNoProject());

		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				frame.projectOpen(file.getAbsolutePath());
			}
		});
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
		Project opened = Project.getCurrentProject();
		assertEquals("Lake", opened.getName());
		assertEquals("levels of the lake\nand its inflows", opened.getDescription());
		assertEquals(file.getAbsolutePath(), opened.getProjectFile().getAbsolutePath());
		assertTrue(opened.getProjectFile().length() > 0);
	}
}
