/*
 * Mouse handler for a BackgroundImagePanel: a double click asks the panel to set its background
 * image, and a right-button or platform popup release shows the panel's popup menu.
 */
package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class BackgroundImageMouseListener extends MouseAdapter
{
	final BackgroundImagePanel component;

	BackgroundImageMouseListener(BackgroundImagePanel component)
	{
		this.component = component;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
			component.setBackgroundImage();
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
		{
			component.displayPopup();
		}
	}
}
