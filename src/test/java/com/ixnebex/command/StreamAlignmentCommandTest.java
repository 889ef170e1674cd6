/*
 * Checks that the nodes on a stream reach survive two round trips. In the first, one
 * StreamAlignmentCommand writes the alignment file and a second command, given the same file with
 * the fourth argument true, reads it back. In the second, the opened container is saved to another
 * path and read into a bare container with setFile and readData. checkNodes holds the expected
 * values for both reads. project and rmaFile build fresh projects and files through the shared
 * file manager.
 */
package com.ixnebex.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.StreamAlignmentContainer;

import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamNode;
import hec.model.StreamPolyLine;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * Creates a stream alignment with the command NewStreamAlignmentFactory runs, adds a stream with a
 * node, saves it and opens it again; then exports it and imports the export.
 */
public class StreamAlignmentCommandTest
{
	@Test
	public void nodesComeBackAfterSaveAndAfterExportImport() throws Exception
	{
		File dir = Files.createTempDirectory("streamprj").toFile();
		RmaFile file = rmaFile(new File(dir, "Creek.align"));
		// With the fourth argument false, the command writes a new alignment file, as the next
		// assertion checks.
		StreamAlignmentContainer created = new StreamAlignmentCommand(project(dir), "Creek", "test creek", file,
			false, false).getAlignment();
		assertTrue(file.exists());

		// The reach runs 300 east and then 100 north, for a length of 400.
		StreamPolyLine line = new StreamPolyLine();
		line.pts.add(new WorldPt(0, 0));
		line.pts.add(new WorldPt(300, 0));
		line.pts.add(new WorldPt(300, 100));
		StreamElement stream = created.createReach(line, 1.0);
		stream.setName("Main");
		StreamNode node = created.newStreamNode(stream);
		// This node sits 100 along the 400-long line.
		node.setLocation(new WorldPt(100, 0));
		node.setStation(250.0);
		stream.addNode(node);
		assertTrue(created.saveData());

		// open again: the command loads the existing file into a new container
		StreamAlignmentContainer opened = new StreamAlignmentCommand(project(dir), "Creek", "test creek", file,
			true, false).getAlignment();
		checkNodes(opened);

		RmaFile exported = rmaFile(new File(dir, "exported.align"));
		assertTrue(opened.saveData(exported));
		StreamAlignmentContainer imported = new StreamAlignmentContainer();
		imported.setFile(exported);
		assertTrue(imported.readData());
		checkNodes(imported);
	}

	private static void checkNodes(StreamAlignmentContainer alignment)
	{
		assertEquals(1, alignment.getElementVector().size());
		StreamElement stream = alignment.findReach("Main");
		assertNotNull(stream);
		List<StreamNode> nodes = stream.getNodes();
		// The added node lies between two end nodes, at stream coordinates 0 and 1.
		assertEquals(3, nodes.size());
		assertEquals(0.0, nodes.get(0).getStreamCoord(), 1e-9);
		// The upstream end carries the full reach length, 300 + 100 = 400, as its station.
		assertEquals(400.0, nodes.get(0).getStation(), 1e-9);
		// 100 / 400 = 0.25, while the station stays at the 250 set by hand.
		assertEquals(0.25, nodes.get(1).getStreamCoord(), 1e-9);
		assertEquals(250.0, nodes.get(1).getStation(), 1e-9);
		assertEquals(100.0, nodes.get(1).getLocation().e, 1e-9);
		assertEquals(1.0, nodes.get(2).getStreamCoord(), 1e-9);
		assertEquals(0.0, nodes.get(2).getStation(), 1e-9);
	}

	private static Project project(File dir)
	{
		return new Project(null, rmaFile(new File(dir, "s.prj")));
	}

	private static RmaFile rmaFile(File file)
	{
		return FileManagerImpl.getFileManager().getFile(file.getPath());
	}
}
