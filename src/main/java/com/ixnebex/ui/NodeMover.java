package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * A class for rearranging child nodes of our browser tree.
 */
public class NodeMover
{
	private NodeMover()
	{
	}

	/**
	 * Move the selected node down.
	 * @param node the selected child node.
	 */
	public static void moveNodeDown(DefaultMutableTreeNode node)
	{
		// Each move below is a no-op on a null node, a root node or a node already at the target
		// end.
		if (node == null) return;
		MutableTreeNode parent = (MutableTreeNode) node.getParent();
		if (parent == null)  return;
		int index = parent.getIndex(node);
		// already the last child
		if (index >= (parent.getChildCount() - 1))
			return;
		// Removing first shifts later siblings down, so index + 1 is one past the old position.
		node.removeFromParent();
		parent.insert(node, index + 1);
		refreshAfterMove(parent, node);
	}


	/**
	 * Move the selected node up.
	 * @param node the selected child node.
	 */
	public static void moveNodeUp(DefaultMutableTreeNode node)
	{
		if (node == null) return;
		MutableTreeNode parent = (MutableTreeNode) node.getParent();
		if (parent == null)  return;
		int index = parent.getIndex(node);
		// can't move past 0
		if (index < 1)
			return;
		else
		{
			node.removeFromParent();
			parent.insert(node, index - 1);
			refreshAfterMove(parent, node);
		}
	}

	/**
	 * Tells the owning tree the parent's children changed and reselects the moved node, then marks
	 * a reorderable parent as no longer in default order.
	 */
	private static void refreshAfterMove(MutableTreeNode parent, DefaultMutableTreeNode node)
	{
		// A container node knows its own tree; any other parent falls back to the browser frame's
		// project tree.
		if (parent instanceof AbstractContainerNode)
		{
			AbstractContainerNode containerNode = (AbstractContainerNode) parent;
			containerNode.getProjectTree().nodeStructureChanged(parent);
			containerNode.getProjectTree().setSelectedNode(node);
		}
		else
		{
			Browser.getBrowserFrame().getProjectTree().nodeStructureChanged(parent);
			Browser.getBrowserFrame().getProjectTree().setSelectedNode(node);
		}
		if (parent instanceof ReorderableTreeNode)
			((ReorderableTreeNode) parent).setDefaultOrder(false);
	}

	/**
	 * Move the selected object to the top of its parent folder.
	 * @param node the object to move to the top.
	 */
	public static void moveToTop(DefaultMutableTreeNode node)
	{
		//		make sure node is not null
		if (node == null) return;
		MutableTreeNode parent = (MutableTreeNode) node.getParent();
		// make sure parent is not null
		if (parent == null)  return;
		int index = parent.getIndex(node);
		// can't move past 0
		if (index < 1)
			return;
		else
		{
			node.removeFromParent();
			parent.insert(node, 0);
			refreshAfterMove(parent, node);

		}
	}

	/**
	 * Move the selected object to the bottom of its parent folder.
	 * @param node the object to move to the bottom.
	 */
	public static void moveToBottom(DefaultMutableTreeNode node)
	{
		if (node == null) return;
		MutableTreeNode parent = (MutableTreeNode) node.getParent();
		if (parent == null)  return;
		int index = parent.getIndex(node);
		// already the last child
		if (index >= (parent.getChildCount() - 1))
			return;
		else
		{
			node.removeFromParent();
			// Taken after removal, the child count is the index just past the last child.
			parent.insert(node, parent.getChildCount());
			refreshAfterMove(parent, node);
		}
	}


}
