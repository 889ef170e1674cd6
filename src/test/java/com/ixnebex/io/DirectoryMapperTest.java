/*
 * DirectoryMapper reads a mapping file of "from=to" lines and rewrites a path from another machine
 * into a local one. RmaFileAdapter stores that local path relative to the project directory and
 * resolves it back. ProjectPaths does the same through a static project path, so the test leaves
 * that path set to its temp directory.
 */
package com.ixnebex.io;

import static org.junit.Assert.assertEquals;

import com.ixnebex.io.adapter.RmaFileAdapter;
import com.ixnebex.model.ProjectPaths;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Moves a project's file paths from another machine to this one: a mapping file rewrites the
 * directory, then the paths are stored relative to the project and resolved again.
 */
public class DirectoryMapperTest
{
	@Test
	public void pathsFromAnotherMachineResolveInTheLocalProject() throws Exception
	{
		// The directory is made canonical, so expected paths built from it match paths that the
		// code under test resolves.
		File dir = Files.createTempDirectory("mapped").toFile().getCanonicalFile();
		File mapping = new File(dir, "dirs.map");
		// The mapping file has three lines: a mapping to the temp directory, an empty line, and an
		// unrelated mapping, so parsing must get past the blank line.
		Files.write(mapping.toPath(), Arrays.asList("P:\\projects\\dam=" + dir.getPath(), "", "Q:\\old=/elsewhere"));

		DirectoryMapper mapper = new DirectoryMapper(mapping.getPath());
		// For example, "P:\projects\dam\runs\base.dss" becomes dir + "/runs/base.dss", written
		// with the local separator.
		String local = mapper.convertFile("P:\\projects\\dam\\runs\\base.dss");
		assertEquals(new File(dir, "runs/base.dss").getPath(), local);
		// A path that matches no mapping keeps its text, with only its backslashes turned into the
		// local separator.
		assertEquals("R:\\other\\a.dss".replace('\\', File.separatorChar), mapper.convertFile("R:\\other\\a.dss"));

		RmaFileAdapter adapter = new RmaFileAdapter(dir.getPath());
		RmaFile file = FileManagerImpl.getFileManager().getFile(local);
		// marshal gives a forward-slash path relative to dir; unmarshal removes "./" and resolves
		// "../" against the parent of dir.
		assertEquals("runs/base.dss", adapter.marshal(file));
		assertEquals(file.getAbsolutePath(), adapter.unmarshal("runs/./base.dss").getAbsolutePath());
		assertEquals(new File(dir.getParentFile(), "shared/x.dss").getPath(),
			adapter.unmarshal("../shared/x.dss").getPath());

		ProjectPaths.setProjectPath(dir.getPath());
		// Unlike marshal, getRelativePath joins the parts with the platform separator.
		assertEquals("runs" + File.separator + "base.dss", ProjectPaths.getRelativePath(local));
		assertEquals(local, ProjectPaths.getAbsolutePath("runs/base.dss"));
	}
}
