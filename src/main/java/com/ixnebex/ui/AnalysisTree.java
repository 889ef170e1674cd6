/*
 * Browser tree for analysis items. It plugs an AnalysisTreeModel, an AnalysisTreeCellRenderer and
 * an AnalysisItemTransferHandler into the base tree through its factory hooks. A double click on
 * an AnalysisNode shows that node's Manager in the browser frame, and a double click that misses
 * every node clears the linked content tree instead. updateContentTree feeds a node's content
 * nodes into that same content tree. Holding Alt, Control and Shift together makes the tooltip
 * show the class of the node under the mouse.
 */
package com.ixnebex.ui;

import com.ixnebex.client.AnalysisItemTransferHandler;
import com.ixnebex.client.Browser;
import com.ixnebex.client.MapWindow;
import com.ixnebex.model.Manager;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The main browser tree for analysis.
 */
public class AnalysisTree extends AbstractBrowserTree
{
	public AnalysisTree(TreeNode rootNode, ContentTree contentTree)
	{
		super(contentTree, rootNode);
	}

	@Override
	public String getToolTipText(MouseEvent evt)
	{
		// All three modifiers must be held at once; otherwise, or when no node is under the mouse,
		// the base tooltip is returned.
		if (evt.isAltDown() && evt.isControlDown() && evt.isShiftDown())
		{
			// show the class of the node under the mouse
			TreePath path = getPathForLocation(evt.getX(), evt.getY());
			if (path != null)
			{
				Object theNode = path.getLastPathComponent();
				return "Object=" + theNode.getClass();
			}
		}
		return super.getToolTipText();
	}

	@Override
	protected void doubleClickAction(java.awt.event.MouseEvent evt)
	{
		TreePath path = getPathForLocation(evt.getX(), evt.getY());
		// A null path means the click landed on no node, so the content tree is emptied.
		if (path == null)
		{
			// happens if mouse button is pressed near node,
			// but not on it somehow
			if (_contentTree != null) _contentTree.clear();
			return;
		}
		TreeNode tempNode = (TreeNode) path.getLastPathComponent();
		if (tempNode instanceof AnalysisNode)
		{
			AnalysisNode node = (AnalysisNode) tempNode;
			Manager manager = node.getManager();
			// Nodes without a manager are ignored, and nodes that are not AnalysisNode fall
			// through and do nothing.
			if (manager == null)
				return;
			Browser.getBrowserFrame().displayManager(manager);
		}
	}

	protected void updateContentTree(HasContentNode node)
	{
		if (_contentTree == null) return;
		List nodes = node.getContentNodes();
		// The node itself decides whether the content tree expands the nodes it is given.
		_contentTree.setContentNodes(nodes, node.shouldExpandContentTree());
	}

	@Override
	protected TreeModel createModel(TreeNode root)
	{
		return new AnalysisTreeModel(this, root, false);
	}

	@Override
	protected TreeCellRenderer createCellRenderer()
	{
		return new AnalysisTreeCellRenderer(this);
	}

	@Override
	protected TreeNode createRootNode()
	{
		// The root is a placeholder node with an empty label.
		return new DefaultMutableTreeNode("");
	}

	@Override
	protected TransferHandler createTransferHandler(AbstractBrowserTree tree)
	{
		return new AnalysisItemTransferHandler((AnalysisTree) tree);
	}

	@Override public void mapWindowActivated(MapWindow mapWindow)
	{

	}
}
