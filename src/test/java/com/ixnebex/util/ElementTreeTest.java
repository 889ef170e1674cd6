/*
 * Builds a TreeNode2 tree of four names and a GraphNode graph in which compute has two parents. It
 * checks ElementTree's depth-first listing, TreeUtil's name map and ancestor lists, and how
 * inserting and then removing a child changes them.
 */
package com.ixnebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

/**
 * Builds a tree and a graph of task names and walks them with ElementTree and TreeUtil.
 */
public class ElementTreeTest
{
	@Test
	public void treeAndGraphAreWalkedInOrder()
	{
		TreeNode2<String> root = new TreeNode2<String>("project");
		TreeNode2<String> maps = new TreeNode2<String>("maps");
		root.addChild(maps);
		maps.addChild(new TreeNode2<String>("streams"));
		root.addChild(new TreeNode2<String>("data"));
		ElementTree<String> tree = new ElementTree<String>();
		tree.setRootElement(root);
		// Pre-order: each node before its children, and children in the order they were added.
		assertEquals("[project, maps, streams, data]", tree.toString());
		Map<String, TreeNode2<String>> byName = TreeUtil.createMap(root);
		assertEquals(new HashSet<String>(Arrays.asList("project", "maps", "streams", "data")), byName.keySet());
		assertSame(maps, byName.get("maps"));

		// read -> (clean, check) -> compute, with a late step inserted before compute
		GraphNode<String> read = new GraphNode<String>("read");
		GraphNode<String> clean = new GraphNode<String>("clean");
		GraphNode<String> check = new GraphNode<String>("check");
		GraphNode<String> compute = new GraphNode<String>("compute");
		read.addChild(clean);
		read.addChild(check);
		clean.addChild(compute);
		check.addChild(compute);
		// Compute's ancestors are expected as its first parent clean, then clean's parent read,
		// then its second parent check, with read listed only once.
		assertEquals(Arrays.asList(clean, read, check), TreeUtil.getAncestorsFor(compute));

		GraphNode<String> fill = new GraphNode<String>("fill");
		// Inserting at index 0 puts fill before compute among check's children.
		check.insertChildAt(0, fill);
		tree.setRootElement(check);
		assertEquals("[check, fill, compute]", tree.toString());
		assertEquals(Arrays.asList(check, read), TreeUtil.getAncestorsFor(fill));
		// After the insertion index 1 is compute, so removing it leaves compute under clean alone.
		check.removeChildAt(1);
		assertEquals(Arrays.asList(clean, read), TreeUtil.getAncestorsFor(compute));
	}
}
