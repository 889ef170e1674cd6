package com.ixnebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.editors.TextEditor;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelProjectFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.ui.GeneralOptionsPanel;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JInternalFrame;

import org.junit.Test;

/**
 * Saves a layout in a project, saves and closes the project, opens it again and finds the layout's
 * editor back on the desktop, as the Restore layout option promises.
 */
public class ProjectLayoutRestoreTest
{
	@Test
	public void reopenedProjectRestoresItsLayout() throws Exception
	{
		SampleAppBrowser.main(new String[0]);
		final BrowserFrame frame = Browser.getBrowserFrame();
		frame.getPreferences().getNode(GeneralOptionsPanel.GENERAL_OPTIONS_NODE_NAME)
			.putBoolean(GeneralOptionsPanel.RESTORE_LAYOUT_PROP, true);
		final File dir = Files.createTempDirectory("restore").toFile();
		final File notes = new File(dir, "notes.txt");
		Files.write(notes.toPath(), "a note\n".getBytes(StandardCharsets.UTF_8));
		final File prj = new File(dir, "restore.prj");
		final RmaFile prjFile = FileManagerImpl.getFileManager().getFile(prj.getPath());
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				new GeoLabelProjectFactory().createProject("Restore", "restore test", 0, null, prjFile);
				TextEditor editor = new TextEditor();
				editor.setFile(FileManagerImpl.getFileManager().getFile(notes.getPath()));
				editor.load();
				frame.addEditorToDesktop(editor, 0);
				editor.setBounds(40, 30, 320, 210);
				frame.getLayoutManager().createLayout("Work.xml");
				frame.saveProjectAction();
				frame.closeProjectAction();
			}
		});
		assertTrue(new String(Files.readAllBytes(prj.toPath()), StandardCharsets.UTF_8).contains("Layout=layouts/Work.xml"));
		assertEquals(0, frame.getDesktop().getAllFrames().length);

		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				frame.projectOpen(prj.getPath());
			}
		});
		// The project opens, and the layout's windows are then opened by tasks queued one after the other.
		for (int i = 0; i < 5; i++)
			EventQueue.invokeAndWait(new Runnable()
			{
				public void run()
				{
				}
			});
		assertEquals("Restore", frame.getCurrentProject().getName());
		TextEditor editor = null;
		for (JInternalFrame f : frame.getDesktop().getAllFrames())
			if (f instanceof TextEditor)
				editor = (TextEditor) f;
		assertNotNull(editor);
		assertEquals(new Rectangle(40, 30, 320, 210), editor.getBounds());
		assertEquals(notes.getAbsolutePath(), editor.getFile().getAbsolutePath());
	}
}
