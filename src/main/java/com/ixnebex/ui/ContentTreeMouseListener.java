package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Right click selects the node under the cursor and shows its popup; clicks go to the tree's
 * actions.
 */
class ContentTreeMouseListener extends MouseAdapter
{
	final ContentTree tree;

	ContentTreeMouseListener(ContentTree tree)
	{
		super();
		this.tree = tree;
	}

	public void mouseReleased(MouseEvent e)
	{
		if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger())
		{
			// need to select the node first, then
			// create and view a list of popup menu items
			TreePath path = tree.getPathForLocation(e.getX(), e.getY());
			if (path == null)
				// not on a node
				return;
			tree.setSelectionPath(path);
			Object object = path.getLastPathComponent();
			if (object instanceof PopupMenuTreeNode)
			{
				PopupMenuTreeNode menuNode = (PopupMenuTreeNode) object;
				menuNode.displayPopupMenu(tree, e);
			}
		}

	}

	public void mouseClicked(MouseEvent e)
	{
		// Exactly two clicks is a double click; any other count, including three, runs the
		// single-click action.
		if (e.getClickCount() == 2)
			tree.doubleClickAction(e);
		else
			tree.singleClickAction(e);
	}
}
