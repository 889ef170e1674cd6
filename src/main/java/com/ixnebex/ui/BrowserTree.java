package com.ixnebex.ui;

import javax.swing.tree.MutableTreeNode;

/**
 * A tree of the browser that has a selected node.
 */
public interface BrowserTree {
	/**
	 * The node comes back as a MutableTreeNode, so callers may change it.
	 */
	public MutableTreeNode getSelectedNode();
}
