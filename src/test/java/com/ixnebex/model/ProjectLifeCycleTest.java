package com.ixnebex.model;

import static com.ixnebex.ComponentSearch.button;
import static com.ixnebex.ComponentSearch.find;
import static com.ixnebex.ComponentSearch.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.LockFailedMsg;
import com.ixnebex.client.ProjectOpeningFactory;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.ui.NewProjectPanel;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * Creates a project through the factory that the New Project dialog uses, describes it, saves it,
 * closes it, opens it again from its file and checks what came back.
 */
public class ProjectLifeCycleTest
{
	/**
	 * The lock taken when the project opens stays after Project Properties is shown and cancelled:
	 * the lock file is still there and another opener of the project cannot lock it.
	 */
	@Test
	public void projectStaysLockedAfterProperties() throws Exception
	{
		final Project project = savedProject("Locked");
		final BrowserFrame frame = Browser.getBrowserFrame();
		final RmaFile file = project.getProjectFile();
		assertTrue(project.isLocked());
		EventQueue.invokeLater(() -> frame.projectPropertiesAction());
		JDialog dialog = (JDialog) showing(w -> w instanceof JDialog && ((JDialog) w).isModal());
		assertNotNull(dialog);
		final JDialog shown = dialog;
		EventQueue.invokeAndWait(() -> button(shown, "Cancel").doClick());
		EventQueue.invokeAndWait(() -> { });
		assertFalse(shown.isShowing());
		assertTrue(project.isLocked());
		assertTrue(new File(file.getPath() + ".lck").isFile());
		assertFalse(new Project(null, file).lockFile());
	}

	/**
	 * A project opened while another locker holds its lock is read-only; once that lock is
	 * released, the project takes it (the file monitor looks every 5 seconds) and is editable.
	 */
	@Test
	public void readOnlyProjectTakesTheReleasedLock() throws Exception
	{
		final RmaFile file = savedProject("Held").getProjectFile();
		final BrowserFrame frame = Browser.getBrowserFrame();
		EventQueue.invokeAndWait(() -> assertTrue(frame.closeProjectAction()));
		Project holder = new Project(null, file);
		assertTrue(holder.lockFile());
		EventQueue.invokeLater(() -> frame.projectOpen(file.getAbsolutePath()));
		final JDialog message = (JDialog) showing(w -> w instanceof LockFailedMsg);
		assertNotNull(message);
		EventQueue.invokeAndWait(() -> message.dispose());
		Project project = Project.getCurrentProject();
		assertEquals("Held", project.getName());
		assertTrue(project.isReadOnly());
		assertTrue(holder.unlockFile());
		for (int i = 0; i < 150 && project.isReadOnly(); i++)
			Thread.sleep(100);
		EventQueue.invokeAndWait(() -> { });
		assertFalse(project.isReadOnly());
		assertTrue(project.isLocked());
		assertFalse(frame.getTitle().contains(frame.getReadOnlyTitlePart()));
	}

	/**
	 * A save that cannot put the new file in place, here because a folder stands where its backup
	 * goes, fails and leaves the project changed.
	 */
	@Test
	public void saveThatCannotReplaceItsFileFails() throws Exception
	{
		final Project project = savedProject("Blocked");
		File backup = new File(project.getProjectFile().getBackupPath());
		backup.delete();
		assertTrue(new File(backup, "inside").mkdirs());
		EventQueue.invokeAndWait(() -> {
			project.setDescription("changed");
			assertFalse(project.saveProject());
			assertTrue(project.isModified());
		});
	}

	/**
	 * Starts the sample application if it is not running, and makes and saves a new project of
	 * the name in a new folder; it is the current project.
	 */
	private static Project savedProject(final String name) throws Exception
	{
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		final RmaFile file = FileManagerImpl.getFileManager().getFile(
			new File(Files.createTempDirectory(name).toFile(), name + ".prj").getPath());
		final Project[] project = new Project[1];
		EventQueue.invokeAndWait(() -> {
			project[0] = new ProjectOpeningFactory().createProject(name, "", 0, null, file);
			Browser.getBrowserFrame().saveProjectAction();
		});
		return project[0];
	}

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

	/**
	 * File > New Project with SI units chosen in its panel: the new project and its saved file
	 * have SI units.
	 */
	@Test
	public void newProjectKeepsItsUnits() throws Exception
	{
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		final BrowserFrame frame = Browser.getBrowserFrame();
		final File dir = Files.createTempDirectory("units").toFile();
		EventQueue.invokeLater(() -> frame.newProjectAction(dir.getPath() + File.separator));
		JDialog dialog = (JDialog) showing(w -> w instanceof JDialog && find((JDialog) w, NewProjectPanel.class) != null);
		assertNotNull(dialog);
		final JDialog shown = dialog;
		EventQueue.invokeAndWait(() -> {
			NewProjectPanel panel = find(shown, NewProjectPanel.class);
			panel.setSelectedName("Dam");
			String si = BrowserI18n.getI18n("BrowserFrame.SIUnitSystemMenu").getText();
			((JComboBox<?>) find(new Component[] {panel}, c -> c instanceof JComboBox
				&& ((JComboBox<?>) c).getItemCount() == 2 && si.equals(((JComboBox<?>) c).getItemAt(1)))).setSelectedItem(si);
			find(shown, JOptionPane.class).setValue(Integer.valueOf(JOptionPane.OK_OPTION));
		});
		for (int i = 0; i < 100 && !"Dam".equals(Project.getCurrentProject().getName()); i++)
			Thread.sleep(100);
		EventQueue.invokeAndWait(() -> { });
		Project project = Project.getCurrentProject();
		assertEquals("Dam", project.getName());
		assertEquals(2, project.getUnitSystem());
		assertTrue(new String(Files.readAllBytes(project.getProjectFile().toPath())).contains("UnitSystem=2"));
	}
}
