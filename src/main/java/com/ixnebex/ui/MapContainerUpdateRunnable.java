/*
 * When run, asks the map container node to update the tree node that was given at construction.
 */
package com.ixnebex.ui;

import javax.swing.tree.MutableTreeNode;

class MapContainerUpdateRunnable implements Runnable
{
	final MutableTreeNode treeNode;
	final MapContainerNode node;

	MapContainerUpdateRunnable(MapContainerNode node, MutableTreeNode treeNode)
	{
		this.node = node;
		this.treeNode = treeNode;
	}

	public void run()
	{
		node.updateTree(treeNode);
	}
}
