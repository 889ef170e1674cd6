/*
 * Routes mouse events on an AbstractBrowserTree. A right-button or popup release selects the node
 * under the cursor, queues a single-click pass for later on the event queue, and shows the node's
 * own popup menu if it has one. Ordinary clicks go to the tree's double- and single-click actions.
 */
package com.ixnebex.ui;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

class BrowserTreeMouseListener extends MouseAdapter
{
	final AbstractBrowserTree tree;

	BrowserTreeMouseListener(AbstractBrowserTree tree)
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
			// Selecting first makes menu actions apply to the node that was clicked, not the
			// previous selection.
			tree.setSelectionPath(path);
			EventQueue
					.invokeLater(new MouseSingleClickRunnable(this, e));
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
		int clickCount = e.getClickCount();

		// The tree's edit click count, not a fixed two, is the double-click threshold; if that
		// count is 1, a single click runs both actions.
		if (clickCount >= tree.getClickCountToEdit())
		{
			tree.doubleClickAction(e);
		}

		if (clickCount == 1)
		{
			tree.singleClickAction(e);
		}
	}
}
