package com.ixnebex.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

/**
 * A tree node that shows a popup menu when it is right-clicked.
 */
public interface PopupMenuTreeNode {
	/**
	 * Shows the node's popup menu on the tree at the point of the mouse event.
	 */
	public void displayPopupMenu(JTree tree, MouseEvent me);
}
