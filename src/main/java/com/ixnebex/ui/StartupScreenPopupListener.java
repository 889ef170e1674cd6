/*
 * On a right-button or popup-trigger release, logs the source component and shows a popup at the
 * pointer with one item for removing that component from the list.
 */
package com.ixnebex.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import rma.swing.RmaJObjectMenuItem;

class StartupScreenPopupListener extends MouseAdapter
{
	final StartupScreen screen;

	StartupScreenPopupListener(StartupScreen screen)
	{
		this.screen = screen;
	}

	public void mouseReleased(final MouseEvent evt)
	{
		if (evt.isPopupTrigger() || SwingUtilities.isRightMouseButton(evt))
		{
			System.out.println("mouseReleased:" + evt.getSource());
			final JPopupMenu treePopup = new JPopupMenu();

			// The menu item carries the clicked component, and StartupObjectMenuListener is built
			// with this listener rather than with the screen.
			JMenuItem removeTree = new RmaJObjectMenuItem("Remove From List",   evt.getSource());
			treePopup.add(removeTree);
			removeTree.addActionListener(new StartupObjectMenuListener(this));
			treePopup.show((Component)evt.getSource(),  evt.getX(), evt.getY());
		}
	}
}
