package com.ixnebex.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.MutableTreeNode;

/**
 * A node of the content tree.
 */
public interface ContentTreeNode extends MutableTreeNode {
	public Object getContent();

	/**
	 * Called when this node becomes selected in the content tree.
	 */
	public void nodeSelected(TreeSelectionEvent e);
}
