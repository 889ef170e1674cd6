package com.ixnebex.client;

import static com.ixnebex.ComponentSearch.find;
import static com.ixnebex.ComponentSearch.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.editors.TextEditor;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelProjectFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.map.MapWindowActivatedListener;
import com.ixnebex.ui.GeneralOptionsPanel;
import com.ixnebex.ui.NameLayoutDialog;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JInternalFrame;

import org.junit.Test;

import rma.swing.RmaJTextField;

/**
 * Saves the desktop with a text editor on it as a named layout, saves and closes the project, opens
 * it again and finds the editor restored at its saved bounds, as the Restore layout option promises.
 */
public class SavedLayoutManagerTest
{
	/**
	 * Starts the sample application once, with the Restore layout option on.
	 */
	private static BrowserFrame startRestoringLayouts()
	{
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		BrowserFrame frame = Browser.getBrowserFrame();
		frame.getPreferences().getNode(GeneralOptionsPanel.GENERAL_OPTIONS_NODE_NAME)
			.putBoolean(GeneralOptionsPanel.RESTORE_LAYOUT_PROP, true);
		return frame;
	}

	/**
	 * Lets the event queue run empty the given number of times.
	 */
	private static void runEventQueue(int turns) throws Exception
	{
		for (int i = 0; i < turns; i++)
			EventQueue.invokeAndWait(new Runnable()
			{
				public void run()
				{
				}
			});
	}

	@Test
	public void savesAndRestoresWindowBounds() throws Exception
	{
		final BrowserFrame frame = startRestoringLayouts();
		final File dir = Files.createTempDirectory("layouts").toFile();
		final File notes = new File(dir, "notes.txt");
		Files.write(notes.toPath(), "a note\n".getBytes(StandardCharsets.UTF_8));
		final RmaFile prjFile = FileManagerImpl.getFileManager().getFile(new File(dir, "layouts.prj").getPath());
		final boolean[] saved = new boolean[2];
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				new GeoLabelProjectFactory().createProject("Layouts", "layout test", 0, null, prjFile);
				TextEditor editor = new TextEditor();
				editor.setFile(FileManagerImpl.getFileManager().getFile(notes.getPath()));
				editor.load();
				frame.addEditorToDesktop(editor, 0);
				editor.setBounds(40, 30, 320, 210);
				saved[0] = frame.getLayoutManager().createLayout("Work.xml");
				saved[1] = Arrays.asList(frame.getLayoutManager().getLayoutFilesList()).contains("Work.xml");
				frame.saveProjectAction();
				frame.closeProjectAction();
			}
		});
		assertTrue(saved[0]);
		assertTrue(new String(Files.readAllBytes(new File(prjFile.getPath()).toPath()), StandardCharsets.UTF_8)
			.contains("Layout=layouts/Work.xml"));
		assertTrue(new File(dir, "layouts" + File.separator + "Work.xml").isFile());
		assertTrue(saved[1]);
		assertEquals(0, frame.getDesktop().getAllFrames().length);

		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				frame.projectOpen(prjFile.getPath());
			}
		});
		// The project opens, and the layout's windows are then opened by tasks queued one after the other.
		runEventQueue(5);
		assertEquals("Layouts", frame.getCurrentProject().getName());
		TextEditor editor = null;
		for (JInternalFrame f : frame.getDesktop().getAllFrames())
			if (f instanceof TextEditor)
				editor = (TextEditor) f;
		assertNotNull(editor);
		assertEquals(new Rectangle(40, 30, 320, 210), editor.getBounds());
		assertEquals(notes.getAbsolutePath(), editor.getFile().getAbsolutePath());
	}

	/**
	 * Two map windows restored from a layout are activated in turn; the Maps tab's list follows them
	 * without activating them again, so the activations stop once the event queue has run.
	 */
	@Test
	public void restoredMapWindowsSettle() throws Exception
	{
		final BrowserFrame frame = startRestoringLayouts();
		final RmaFile prjFile = FileManagerImpl.getFileManager()
			.getFile(new File(Files.createTempDirectory("maps").toFile(), "maps.prj").getPath());
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				new GeoLabelProjectFactory().createProject("Maps", "map windows", 0, null, prjFile);
				frame.newMapWindowAction();
				frame.newMapWindowAction();
				frame.getLayoutManager().createLayout("Two.xml");
				frame.saveProjectAction();
				frame.closeProjectAction();
				frame.projectOpen(prjFile.getPath());
			}
		});
		final int[] activations = new int[1];
		frame.addMapWindowActivatedListener(new MapWindowActivatedListener()
		{
			public void mapWindowActivated(MapWindow mw)
			{
				activations[0]++;
			}
		});
		runEventQueue(20);
		int settled = activations[0];
		runEventQueue(20);
		assertEquals(2, frame.getMapSchematicList().size());
		assertEquals(settled, activations[0]);
	}

	/**
	 * A layout saved under a name with a space is listed under its file name, so it can be deleted.
	 */
	@Test
	public void layoutNameWithSpaceCanBeDeleted() throws Exception
	{
		final BrowserFrame frame = startRestoringLayouts();
		final RmaFile prjFile = FileManagerImpl.getFileManager()
			.getFile(new File(Files.createTempDirectory("names").toFile(), "names.prj").getPath());
		final boolean[] done = new boolean[3];
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				new GeoLabelProjectFactory().createProject("Names", "layout names", 0, null, prjFile);
				done[0] = frame.getLayoutManager().createLayout("My Work.xml");
				done[1] = Arrays.asList(frame.getLayoutManager().getLayoutFilesList()).contains("My_Work.xml");
				done[2] = frame.getLayoutManager().deleteLayout("My_Work.xml");
				frame.saveProjectAction();
				frame.closeProjectAction();
			}
		});
		assertTrue(done[0]);
		assertTrue(done[1]);
		assertTrue(done[2]);
	}

	/**
	 * Window > Save Layout with a name typed and the dialog then closed by its window's close box
	 * saves no layout, as Cancel would.
	 */
	@Test
	public void closingTheNameDialogSavesNoLayout() throws Exception
	{
		final BrowserFrame frame = startRestoringLayouts();
		final RmaFile prjFile = FileManagerImpl.getFileManager()
			.getFile(new File(Files.createTempDirectory("closed").toFile(), "closed.prj").getPath());
		EventQueue.invokeAndWait(() -> new GeoLabelProjectFactory().createProject("Closed", "", 0, null, prjFile));
		EventQueue.invokeLater(() -> frame.saveLayoutAction());
		final Window dialog = showing(w -> w instanceof NameLayoutDialog);
		assertNotNull(dialog);
		EventQueue.invokeAndWait(() -> {
			find(dialog, RmaJTextField.class).setText("Closed Box");
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		});
		runEventQueue(2);
		final boolean[] listed = new boolean[1];
		EventQueue.invokeAndWait(() -> {
			listed[0] = Arrays.asList(frame.getLayoutManager().getLayoutFilesList()).contains("Closed_Box.xml");
			frame.saveProjectAction();
			frame.closeProjectAction();
		});
		assertFalse(listed[0]);
	}
}
