/*
 * Passes the firing menu item's action command to node.moveAction, so several items can share one
 * listener. A source that is not a JMenuItem throws ClassCastException.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MapNodeMoveListener implements ActionListener
{
	final MapNode node;

		MapNodeMoveListener(MapNode node)
		{
			this.node = node;
		}

	public void actionPerformed(ActionEvent evt)
	{
		JMenuItem src = (JMenuItem)evt.getSource();
		node.moveAction(src.getActionCommand());
	}
}
