package com.ixnebex.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.event.CommandListener;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.AnalysisItem;
import com.ixnebex.model.Project;

import hec.map.WorldPt;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.undo.AbstractUndoableEdit;

import org.junit.Test;

/**
 * Removes a manager, saves one under a new name and moves a point as the frame's actions do, and
 * undoes and redoes them through the command manager.
 */
public class ManagerCommandsTest
{
	/**
	 * Holds the undo stack size the command manager last reported. It stays -1 until the listener
	 * hears a change.
	 */
	private int _undoSize = -1;

	/**
	 * A project in the folder with an analysis group Runs of two runs, saved to Runs.ag there.
	 */
	private static AnalysisGroup addSavedGroup(File dir)
	{
		// A Browser is made only when none exists, so every test in the JVM shares the first one.
		if (Browser.getBrowser() == null)
			new MapAddCommandTest.TestBrowser();
		Project project = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dir, "c.prj").getPath()));
		AnalysisGroup group = (AnalysisGroup) project.createManager(AnalysisGroup.class.getName(), "Runs", "two runs");
		group.setFile(FileManagerImpl.getFileManager().getFile(new File(dir, "Runs.ag").getPath()));
		group.setAnalysisItems(Arrays.asList(new AnalysisItem("Wet"), new AnalysisItem("Dry")));
		// The group is saved before it joins the project, so Runs.ag is on disk when the commands
		// run.
		assertTrue(group.saveData());
		project.addManager(group);
		return group;
	}

	@Test
	public void managerCommandsAreUndoneAndRedone() throws Exception
	{
		File dir = Files.createTempDirectory("cmdprj").toFile();
		AnalysisGroup group = addSavedGroup(dir);
		Project project = group.getProject();
		// The flag is cleared here so the undo below can be seen to restore the unmodified state.
		project.setModified(false);
		// Clears any history left by other tests, so the stack sizes asserted below start from
		// nothing.
		Command.cmdManager.clear();
		Command.cmdManager.addCommandListener(new CommandListener()
		{
			public void commandAdded(int undoStackSize, int redoStackSize)
			{
				_undoSize = undoStackSize;
			}

			public void redoAdded(int undoStackSize, int redoStackSize)
			{
				_undoSize = undoStackSize;
			}
		});

		// The command runs from its constructor; no invokeCommand call is needed. The same holds
		// for the undo and redo markers.
		new RemoveManagerCommand(group);
		assertNull(project.getManager("Runs", AnalysisGroup.class.getName()));
		assertTrue(project.isModified());
		new UndoMarkerCommand();
		assertSame(group, project.getManager("Runs", AnalysisGroup.class.getName()));
		assertFalse(project.isModified());

		RmaFile copyFile = FileManagerImpl.getFileManager().getFile(new File(dir, "Copy.ag").getPath());
		Command.cmdManager.invokeCommand(new SaveManagerAsCommand(group, "Copy", "copied runs", copyFile));
		AnalysisGroup copy = (AnalysisGroup) project.getManager("Copy", AnalysisGroup.class.getName());
		assertEquals("[Wet, Dry]", copy.getAnalysisItems().toString());
		assertEquals("copied runs", copy.getDescription());
		assertSame(copyFile, copy.getFile());
		// After save as, the listener last reported an empty undo stack, so the copy is not an
		// undoable step.
		assertEquals(0, _undoSize);

		WorldPt gauge = new WorldPt(100, 200);
		// The point is already at its new place, as after a drag. The command is given both places
		// so that undo can put it back at 100,200.
		gauge.init(150, 260); // dragged on the map
		group.setModified(false);
		Command.cmdManager.invokeCommand(new WorldPointCommand(group, gauge, new WorldPt(100, 200), new WorldPt(150, 260)));
		assertTrue(group.isModified());
		// The move is now the only entry on the undo stack.
		assertEquals(1, _undoSize);
		new UndoMarkerCommand();
		assertEquals(100, gauge.e, 0.0);
		assertEquals(200, gauge.n, 0.0);
		new RedoMarkerCommand();
		assertEquals(150, gauge.e, 0.0);
		assertEquals(260, gauge.n, 0.0);

		// an edit the commands can't undo ends the undo history
		Command.cmdManager.invokeCommand(new UndoableEditCommand(Command.cmdManager, new AbstractUndoableEdit()));
		// The foreign edit empties the undo stack, so the undo that follows leaves the point at
		// 150,260.
		assertEquals(0, _undoSize);
		new UndoMarkerCommand();
		assertEquals(150, gauge.e, 0.0);
	}

	/**
	 * Renaming a manager's description only keeps its file: the data saved under the same path is not
	 * deleted afterwards.
	 */
	@Test
	public void renamingOnlyTheDescriptionKeepsTheManagerFile() throws Exception
	{
		File dir = Files.createTempDirectory("renprj").toFile();
		AnalysisGroup group = addSavedGroup(dir);
		File runs = new File(dir, "Runs.ag");

		// The name stays the same and the path given is the manager's current file; only the
		// description changes.
		new RenameManagerCommand(group, "Runs", "renamed runs", runs.getPath());
		assertTrue(runs.isFile());
		assertEquals("renamed runs", group.getDescription());
	}
}
