/*
 * Two tests cover saving an AnalysisGroup made through Project.createManager. The first edits the
 * group as the analysis tab would, counts its property change events and saves it. It then loads
 * the group again through a ManagerProxy and checks the item order, the ticks, the base flag and
 * the selected variables. The second shows that a save whose file cannot be created fails and
 * leaves the group modified.
 */
package com.ixnebex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnebex.io.FileManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Makes an analysis group, changes it as the analysis tab does, saves it, and loads it again
 * through its project proxy.
 */
public class AnalysisGroupTest
{
	@Test
	public void savedGroupLoadsWithItsItemsInOrder() throws Exception
	{
		File dir = Files.createTempDirectory("groupprj").toFile();
		Project project = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dir, "g.prj").getPath()));
		// createManager takes the class name, the group name and the description, and returns the
		// manager that is cast here.
		AnalysisGroup group = (AnalysisGroup) project.createManager(AnalysisGroup.class.getName(), "Runs", "three runs");
		group.setFile(FileManagerImpl.getFileManager().getFile(new File(dir, "Runs.ag").getPath()));
		final List<String> events = new ArrayList<String>();
		// Only the property name of each change event is kept, so the test counts events without
		// relying on their values.
		group.addPropertyChangeListener(e -> events.add(e.getPropertyName()));

		List<AnalysisItem> items = new ArrayList<AnalysisItem>();
		for (String name : Arrays.asList("Wet", "Dry", "Base"))
			items.add(new AnalysisItem(name));
		// The items start out in the order [Wet, Dry, Base].
		group.setAnalysisItems(items);
		assertTrue(group.setItemAsBase(items.get(2)));
		group.setHasbase(true);
		// With Base placed first as the base item, moving Wet down gives [Base, Dry, Wet], the
		// order that reads back later; Base then cannot move up.
		assertTrue(group.moveItemDown(items.get(0)));
		assertFalse(group.moveItemUp(items.get(2)));
		// Clearing the flag first means that the next assertion shows unticking an item alone
		// marks the group modified.
		group.setModified(false);
		// items.get(1) is Dry, which is the one item read back unselected.
		items.get(1).setSelected(false); // unticked, as the tab's check box does
		assertTrue(group.isModified());
		group.setSelectedVariables(Arrays.asList("Flow", "Stage"));
		// Three change events in total came from all the calls since the listener was added.
		assertEquals(3, events.size());
		assertTrue(group.saveData());
		assertFalse(group.isModified());

		project.addManager(group);
		ManagerProxy proxy = project.createManagerProxy(AnalysisGroup.class.getName(), "Runs", "three runs");
		// The proxy is given the same file, so loadManager reads exactly what saveData wrote.
		proxy.setFile(group.getFile());
		AnalysisGroup read = (AnalysisGroup) proxy.loadManager();

		assertEquals("[Base, Dry, Wet]", read.getAnalysisItems().toString());
		assertTrue(read.getAnalysisItems().get(0).isSelected());
		assertFalse(read.getAnalysisItems().get(1).isSelected());
		assertTrue(read.getAnalysisItems().get(2).isSelected());
		assertTrue(read.hasbase());
		assertEquals(Arrays.asList("Flow", "Stage"), read.getSelectedVariables());
		assertFalse(read.isModified());

		// the read items belong to the read group
		read.getAnalysisItems().get(0).setSelected(false);
		assertTrue(read.isModified());
	}

	/**
	 * A save whose file cannot be opened for writing reports failure and leaves the group modified,
	 * so its changes are not taken as saved.
	 */
	@Test
	public void saveThatCannotOpenItsFileFailsAndKeepsTheChanges() throws Exception
	{
		File dir = Files.createTempDirectory("groupprj").toFile();
		// plain is a regular file, so a Runs.ag path beneath it cannot be created, because one of
		// its parent components is not a directory.
		File plain = new File(dir, "plain");
		assertTrue(plain.createNewFile());
		Project project = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dir, "g.prj").getPath()));
		AnalysisGroup group = (AnalysisGroup) project.createManager(AnalysisGroup.class.getName(), "Runs", "runs");
		group.setFile(FileManagerImpl.getFileManager().getFile(new File(plain, "Runs.ag").getPath()));
		group.setAnalysisItems(Arrays.asList(new AnalysisItem("Wet")));
		// The flag is set explicitly, so that after the failed save it can be shown to be still
		// true.
		group.setModified(true);
		assertFalse(group.saveData());
		assertTrue(group.isModified());
	}
}
