/*
 * Project A saves an AnalysisGroup. Project B refers to it through a ManagerProxyReference and
 * also holds a ManagerReference to a file that does not exist, and B is saved. A new Project on
 * B's file is loaded from disk. Its proxy opens A's group read-only, resolving paths against A's
 * directory. A NameValueReference is then written into a JDOM element and read back into an empty
 * instance.
 */
package com.ixnebex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnebex.io.FileManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * One project refers to a manager of another project: the reference is saved in its project file,
 * read back, and opens the other project's data with paths relative to that project; named values ride along in XML.
 */
public class ManagerProxyReferenceTest
{
	@Test
	public void referencedManagerOpensReadOnlyFromTheOtherProject() throws Exception
	{
		File dirA = Files.createTempDirectory("ownerprj").toFile();
		Project owner = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dirA, "a.prj").getPath()));
		AnalysisGroup group = (AnalysisGroup) owner.createManager(AnalysisGroup.class.getName(), "Runs", "two runs");
		group.setFile(FileManagerImpl.getFileManager().getFile(new File(dirA, "Runs.ag").getPath()));
		group.setAnalysisItems(Arrays.asList(new AnalysisItem("Wet"), new AnalysisItem("Dry")));
		assertTrue(group.saveData());
		owner.addManager(group);

		File dirB = Files.createTempDirectory("userprj").toFile();
		Project user = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dirB, "b.prj").getPath()));
		// B's proxy wraps the proxy that A keeps for the group.
		user.addManagerProxy(new ManagerProxyReference(owner.getManagerProxy(group)));
		ManagerReference note = (ManagerReference) user.createManager(ManagerReference.class.getName(), "Gauges", "");
		// gauges.txt is never created, so readData returns false, yet B still saves.
		note.setPath(new File(dirA, "gauges.txt").getPath());
		assertFalse(note.readData());
		assertTrue(user.saveProject());

		// A fresh Project on the same file means everything checked below comes from what
		// saveProject wrote, not from the objects in memory.
		Project reopened = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dirB, "b.prj").getPath()));
		assertTrue(reopened.loadProjectFile());
		ManagerProxy proxy = reopened.getManagerProxy("Runs", AnalysisGroup.class.getName());
		assertTrue(proxy instanceof ManagerProxyReference);
		// The reference keeps A's project directory as its base path, and relative paths resolve
		// against it.
		assertEquals(owner.getProjectDirectory(), ((ManagerProxyReference) proxy).getBasePath());
		AnalysisGroup read = (AnalysisGroup) proxy.loadManager();
		assertEquals("[Wet, Dry]", read.getAnalysisItems().toString());
		assertTrue(read.isReadOnly());
		// The relative name "Runs.ag" resolves to the absolute path of A's group file.
		assertEquals(group.getFile().getAbsolutePath(), read.getAbsolutePath("Runs.ag"));
		// The reopened project returns false from removeFileOnDelete for the group read through
		// the reference.
		assertFalse(reopened.removeFileOnDelete(read));

		NameValueReference flow = new NameValueReference("Peak flow", 1250.5);
		// An empty JDOM element named "Values" takes the saved name and value, and the exact
		// comparison (delta 0.0) shows that 1250.5 comes back unchanged.
		org.jdom.Element xml = new org.jdom.Element("Values");
		assertTrue(flow.saveData(xml));
		NameValueReference again = new NameValueReference();
		assertTrue(again.loadData(xml));
		assertEquals("Peak flow", again.getName());
		assertEquals(1250.5, again.getValue(), 0.0);
	}
}
