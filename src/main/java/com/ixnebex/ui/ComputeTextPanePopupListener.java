/*
 * Shows the ComputeTextPane popup menu at the click point when a click is a right-button click or
 * a platform popup trigger.
 */
package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ComputeTextPanePopupListener extends MouseAdapter
{
	final ComputeTextPane pane;

	ComputeTextPanePopupListener(ComputeTextPane pane)
	{
		super();
		this.pane = pane;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
		{
			pane.popupMenuAction(e.getPoint());
		}
	}
}
