package com.ixnebex.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Display a Swing Icon to the side of a node label.  If the Node implements the IconNode
 * interface, then show its icon.
 */
public class IconTreeCellRenderer extends DefaultTreeCellRenderer
{
	/**
	 * Keeps the default label and colours, and only swaps the icon.
	 */
	public Component getTreeCellRendererComponent(final JTree tree, Object node,
												 boolean selected, boolean expanded, boolean leaf, int row,
												 boolean hasFocus)
	{
		final Component component = super.getTreeCellRendererComponent(tree, node,
				selected, expanded, leaf, row, hasFocus);
		if (node instanceof IconNode)
		{
			final Icon icon = ((IconNode)node).getIcon();
			// A null icon keeps the default icon.
			if (icon !=null)
				setIcon(icon);
		}
		return component;
	}
}
