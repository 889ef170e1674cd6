/*
 * Runs GeoLabel managers through a project's whole life, using the sample application's factories,
 * its project tree, its popup menus and its editor. The Browser is started only once and then
 * shared by the tests, and all Swing work runs on the event thread; results are passed out through
 * final one-element arrays. The first test writes a manager and its labels to disk. It then reads
 * them back through reopen, which builds a separate Project from the project file, so only what
 * was saved can pass. The other tests sort and move managers in the GeoLabel folder, and open the
 * editor from a label's popup menu.
 */
package com.ixnebex.examples.sampleApp;

import static com.ixnebex.ComponentSearch.button;
import static com.ixnebex.ComponentSearch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.examples.sampleApp.client.GeoLabelMapMouseHandler;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.client.SampleAppStrings;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelNewManagerFactory;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelProjectFactory;
import com.ixnebex.examples.sampleApp.model.GeoLabel;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.examples.sampleApp.ui.GeoLabelEditor;
import com.ixnebex.examples.sampleApp.ui.GeoLabelManagerContainerNode;
import com.ixnebex.factories.DeleteManagerFactory;
import com.ixnebex.factories.RenameManagerFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.ui.GenericNewObjectPanel;
import com.ixnebex.ui.ManagerNode;

import hec.map.LocalPt;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

import org.junit.Test;

/**
 * Makes a GeoLabel manager in a new project through the sample's factories, adds two labels, saves,
 * reads the project back, then renames and deletes the manager.
 */
public class GeoLabelManagerTest
{
	@Test
	public void createSaveReopenRenameDelete() throws Exception
	{
		// The check keeps a second test in the same JVM from starting another application.
		if (Browser.getBrowser() == null)
			new SampleAppBrowser(new String[0]);
		final File dir = Files.createTempDirectory("geolabels").toFile();
		final RmaFile prjFile = FileManagerImpl.getFileManager().getFile(new File(dir, "labels.prj").getPath());
		final GeoLabelManager[] made = new GeoLabelManager[1];
		final Project[] project = new Project[1];
		// The anonymous Runnable can capture only final locals, so made and project carry its
		// results out.
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				project[0] = new GeoLabelProjectFactory().createProject("Labels", "test project", 0, null, prjFile);
				GeoLabelNewManagerFactory factory = new GeoLabelNewManagerFactory();
				GenericNewObjectPanel panel = (GenericNewObjectPanel) factory.createNewObjectPanel();
				panel.setSelectedName("Towns");
				panel.setSelectedDescription("two towns");
				factory.validPanel(panel);
				made[0] = (GeoLabelManager) factory.createObject(panel);
			}
		});
		GeoLabelManager manager = made[0];
		assertNotNull(manager);
		// The coordinates 3500.5 and 4200.25 can be held exactly as doubles, so the 1e-9 tolerance
		// checks only that the save and the reload lose nothing.
		GeoLabel a = new GeoLabel(1000.0, 2000.0);
		a.setName("Alpha");
		GeoLabel b = new GeoLabel(3500.5, 4200.25);
		b.setName("Beta");
		manager.addGeoLabel(a);
		manager.addGeoLabel(b);
		// Both saves are needed before reading back: saveData writes the manager's own file, and
		// saveProject writes the project file that reopen reads.
		assertTrue(manager.saveData());
		assertTrue(project[0].saveProject());
		File towns = manager.getFile();
		assertTrue(towns.isFile());

		List reopened = reopen(prjFile);
		assertEquals(1, reopened.size());
		GeoLabelManager copy = (GeoLabelManager) reopened.get(0);
		assertEquals("Towns", copy.getName());
		List<GeoLabel> labels = copy.getGeoLabelList();
		assertEquals(2, labels.size());
		// The labels must come back in the order they were added: Alpha first, then Beta.
		assertEquals("Alpha", labels.get(0).getName());
		assertEquals(1000.0, labels.get(0).getWorldPt().e, 1e-9);
		assertEquals(2000.0, labels.get(0).getWorldPt().n, 1e-9);
		assertEquals("Beta", labels.get(1).getName());
		assertEquals(3500.5, labels.get(1).getWorldPt().e, 1e-9);
		assertEquals(4200.25, labels.get(1).getWorldPt().n, 1e-9);

		File cities = new File(dir, "Cities.xml");
		// The rename is given a new file path, so once both saves have run, the old Towns file
		// must be gone and Cities.xml must exist.
		RenameManagerFactory.renameManager(manager, "Cities", "two cities", cities.getPath());
		assertTrue(manager.saveData());
		assertTrue(project[0].saveProject());
		assertFalse(towns.exists());
		assertTrue(cities.isFile());
		assertEquals("Cities", project[0].getManagerProxy(manager).getName());
		assertEquals("Cities", ((GeoLabelManager) reopen(prjFile).get(0)).getName());

		// No saveProject call follows the delete, so the empty reopen result shows that the
		// deletion has already reached the project file on disk.
		assertTrue(DeleteManagerFactory.deleteManager(manager));
		assertFalse(cities.exists());
		assertNull(project[0].getManagerProxy(manager));
		assertEquals(0, reopen(prjFile).size());
	}

	/**
	 * In the GeoLabel folder of the open project, Sort > Alphabetical orders the managers, and
	 * Move down on a manager moves it below the next.
	 */
	@Test
	public void sortAndMoveInTheGeoLabelFolder() throws Exception
	{
		if (Browser.getBrowser() == null)
			new SampleAppBrowser(new String[0]);
		final File dir = Files.createTempDirectory("geolabels").toFile();
		final RmaFile prjFile = FileManagerImpl.getFileManager().getFile(new File(dir, "sort.prj").getPath());
		// Three snapshots of the folder's child names are kept: after the managers are made, after
		// the sort, and after the move.
		final String[][] order = new String[3][];
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				Project project = new GeoLabelProjectFactory().createProject("Sort", "", 0, null, prjFile);
				Project.setCurrentProject(project);
				for (String name : new String[] {"Towns", "Lakes"})
				{
					GeoLabelNewManagerFactory factory = new GeoLabelNewManagerFactory();
					GenericNewObjectPanel panel = (GenericNewObjectPanel) factory.createNewObjectPanel();
					panel.setSelectedName(name);
					factory.validPanel(panel);
					factory.createObject(panel);
				}
				// If there are several GeoLabel folders, the last one found wins; if there is
				// none, folder stays null and names(folder) throws.
				GeoLabelManagerContainerNode folder = null;
				for (Object c : project.getContainerList())
					if (c instanceof GeoLabelManagerContainerNode)
						folder = (GeoLabelManagerContainerNode) c;
				order[0] = names(folder);

				JTree tree = Browser.getBrowserFrame().getProjectTree();
				// The last argument marks the release as a popup trigger; the event is at (5, 5)
				// with a click count of 1.
				folder.displayPopupMenu(tree, new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true));
				// The popup is found among all windows as the showing JPopupMenu and then hidden
				// at once; its items still work through doClick.
				JPopupMenu popup = (JPopupMenu) find(Window.getWindows(), c -> c instanceof JPopupMenu && c.isShowing());
				popup.setVisible(false);
				// Menu items are found by their localized text, taken from BrowserI18n, so the
				// test holds no text of its own.
				JMenu sort = (JMenu) button(popup, BrowserI18n.getI18n("Sort.Menu").getText());
				button(sort, BrowserI18n.getI18n("Sort.Alpha.Menu").getText()).doClick();
				order[1] = names(folder);

				((ManagerNode) folder.getChildAt(0)).moveDown();
				order[2] = names(folder);
			}
		});
		// Towns and Lakes are listed in the order they were made; alphabetical order swaps them,
		// and the move swaps them back.
		assertEquals("[Towns, Lakes]", java.util.Arrays.toString(order[0]));
		assertEquals("[Lakes, Towns]", java.util.Arrays.toString(order[1]));
		assertEquals("[Towns, Lakes]", java.util.Arrays.toString(order[2]));
	}

	/**
	 * Edit in the popup of a label opens the editor on the label's own manager, not on the manager
	 * made after it.
	 */
	@Test
	public void editInALabelsPopupOpensItsManager() throws Exception
	{
		if (Browser.getBrowser() == null)
			new SampleAppBrowser(new String[0]);
		final RmaFile prjFile = FileManagerImpl.getFileManager()
			.getFile(new File(Files.createTempDirectory("edit").toFile(), "edit.prj").getPath());
		final Object[] edited = new Object[2];
		EventQueue.invokeAndWait(() -> {
			new GeoLabelProjectFactory().createProject("Edit", "", 0, null, prjFile);
			GeoLabelManager manager = null;
			for (String name : new String[] {"Towns", "Rivers"})
			{
				GeoLabelNewManagerFactory factory = new GeoLabelNewManagerFactory();
				GenericNewObjectPanel panel = (GenericNewObjectPanel) factory.createNewObjectPanel();
				panel.setSelectedName(name);
				GeoLabelManager made = (GeoLabelManager) factory.createObject(panel);
				// Only the first manager, Towns, is kept; Rivers is made after it, so a popup that
				// opened the newest manager would show Rivers and fail the check.
				if (manager == null)
					manager = made;
			}
			GeoLabel label = new GeoLabel(1000.0, 2000.0);
			label.setName("Alpha");
			manager.addGeoLabel(label);
			JTree tree = Browser.getBrowserFrame().getProjectTree();
			// The handler is built on the Towns manager and shows the popup for its label at the
			// local point (5, 5).
			new GeoLabelMapMouseHandler(tree, manager).objectPopupMenu(label, new LocalPt(5, 5));
			JPopupMenu popup = (JPopupMenu) find(Window.getWindows(), c -> c instanceof JPopupMenu && c.isShowing());
			popup.setVisible(false);
			button(popup, SampleAppI18n.getI18n(SampleAppStrings.EDIT_GEO_LABEL).getText()).doClick();
			GeoLabelEditor editor = find(Browser.getBrowserFrame().getDesktop(), GeoLabelEditor.class);
			edited[0] = manager;
			// The editor's selector must show the manager the label belongs to; the two are
			// compared outside the event thread.
			edited[1] = editor.getSelectorPanel().getSelectedItem();
			// The editor is disposed so that it does not stay on the shared desktop for later
			// tests.
			editor.dispose();
		});
		assertEquals(edited[0], edited[1]);
	}

	private static String[] names(GeoLabelManagerContainerNode folder)
	{
		// The names are read with toString on each tree child, in child order, so they show the
		// order the tree displays.
		String[] names = new String[folder.getChildCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = folder.getChildAt(i).toString();
		return names;
	}

	/**
	 * Reads the project file into a new project and loads its GeoLabel managers.
	 */
	private static List reopen(RmaFile prjFile)
	{
		// The new Project is built on the existing file with no name or description;
		// loadProjectFile must return true before its managers are listed by class name.
		Project project = new GeoLabelProjectFactory().createProject(null, null, prjFile);
		assertTrue(project.loadProjectFile());
		return project.getManagerListForType(GeoLabelManager.class.getName());
	}
}
