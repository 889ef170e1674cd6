/*
 * Writes a one-line shapefile into a temporary folder. On the event thread it makes a project
 * current, adds the file with MapAddCommand and opens a map window, then checks that the file was
 * copied under the project's maps folder and that the window's glyph has the file's extent. The
 * second test opens project properties without waiting, finds the modal dialog with showing and
 * clicks through it on the event thread. TestBrowser is created only when no Browser exists yet,
 * and ManagerCommandsTest reuses it.
 */
package com.ixnebex.command;

import static com.ixnebex.ComponentSearch.button;
import static com.ixnebex.ComponentSearch.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.model.Project;

import hec.io.Identifier;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.aishape.AiShapeArc;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeWriter;
import hec.map.aishape.Attribute;
import hec.map.aishape.Field;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * Adds a shapefile to a project with the command the frame's Add Map uses, opens a map window and
 * finds the map's layer there with the file's extent.
 */
public class MapAddCommandTest
{
	@Test
	public void addedShapefileIsDrawnInAMapWindow() throws Exception
	{
		File dir = Files.createTempDirectory("mapprj").toFile();
		File shp = new File(dir, "source/streams.shp");
		shp.getParentFile().mkdirs();
		// A dBase character field named NAME, 16 wide with no decimals.
		AiShapeFieldDescriptor name = new AiShapeFieldDescriptor("NAME", 'C', 16, 0);
		AiShapeWriter writer = new AiShapeWriter();
		writer.setIdentifier(new Identifier(shp.getPath()));
		// Shape type 3 is a polyline in the shapefile format.
		writer.setShapeType(3);
		writer.init(Collections.singletonList(name));
		WorldLine line = new WorldLine();
		line.pts.add(new WorldPt(1000, 2000));
		line.pts.add(new WorldPt(4000, 2500));
		line.pts.add(new WorldPt(6000, 7000));
		Vector lines = new Vector();
		lines.add(line);
		// Record 1 gives the NAME field the value Main.
		Attribute attr = new Attribute(1, new Field[] {new Field("Main", name, 1)});
		writer.appendShape(new AiShapeArc(1, lines), attr);
		// The shape and attribute files are complete only after closeFiles.
		writer.closeFiles();

		if (Browser.getBrowser() == null)
			new TestBrowser();
		final BrowserFrame frame = Browser.getBrowserFrame();
		final Project project = new Project(null,
			FileManagerImpl.getFileManager().getFile(new File(dir, "test.prj").getPath()));
		final MapSchematic[] window = new MapSchematic[1];
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				Project.setCurrentProject(project);
				new MapAddCommand(project, shp, true);
				window[0] = frame.createMapSchematic(null);
			}
		});

		// The shapefile has been copied from source/ into maps/ beside the project file.
		assertTrue(new File(dir, "maps/streams.shp").isFile());
		List maps = project.getMaps();
		assertEquals(1, maps.size());
		MapObjectInterface map = (MapObjectInterface) maps.get(0);
		MapGlyph glyph = window[0].getMapPanel().findGlyphForMapObject(map);
		assertNotNull(glyph);
		// The extent is the bounding box of the three points: west 1000 and east 6000 from the
		// easting values, south 2000 and north 7000 from the northings.
		WorldRect r = glyph.getMap().getExtent();
		assertEquals(1000.0, r.w, 1e-9);
		assertEquals(2000.0, r.s, 1e-9);
		assertEquals(6000.0, r.e, 1e-9);
		assertEquals(7000.0, r.n, 1e-9);
	}

	/**
	 * Turning on "Synchronize map windows" in the project's properties and pressing OK saves the
	 * setting and closes the dialog.
	 */
	@Test
	public void projectPropertiesTurnOnMapWindowSync() throws Exception
	{
		if (Browser.getBrowser() == null)
			new TestBrowser();
		final BrowserFrame frame = Browser.getBrowserFrame();
		final Project project = new Project(null, FileManagerImpl.getFileManager().getFile(
			new File(Files.createTempDirectory("syncprj").toFile(), "sync.prj").getPath()));
		project.setName("sync");
		EventQueue.invokeAndWait(() -> Project.setCurrentProject(project));
		// invokeLater, because a modal dialog would block invokeAndWait until it closed.
		EventQueue.invokeLater(() -> frame.projectPropertiesAction());
		// Blocks until a modal JDialog is showing, or returns null, which the next line rejects.
		JDialog dialog = (JDialog) showing(w -> w instanceof JDialog && ((JDialog) w).isModal());
		assertNotNull(dialog);
		final JDialog shown = dialog;
		EventQueue.invokeAndWait(() -> {
			// The check box is found by its localized label, so the test follows the label text.
			button(shown, BrowserI18n.getI18n("ProjectDialog.SyncMapsCheck").getText()).doClick();
			button(shown, "OK").doClick();
		});
		// The pause and the empty invokeAndWait let the dialog's close finish on the event thread
		// before its state is read.
		Thread.sleep(300);
		EventQueue.invokeAndWait(() -> { });
		assertTrue(project.shouldSyncMapWindows());
		assertFalse(shown.isShowing());
	}

	/** The browser with the framework's own frame. */
	static class TestBrowser extends Browser
	{
		TestBrowser()
		{
			// Builds the browser with no arguments.
			super(new String[0]);
		}

		protected BrowserFrame createFrame()
		{
			// Uses a plain BrowserFrame in place of an application-specific frame.
			return new BrowserFrame();
		}
	}
}
