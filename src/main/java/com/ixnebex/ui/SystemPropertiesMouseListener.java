/*
 * Calls the panel's double-click handler for left-button clicks with a count of two or more, so a
 * triple click also fires it.
 */
package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class SystemPropertiesMouseListener extends MouseAdapter
{
	final SystemPropertiesPanel panel;

	SystemPropertiesMouseListener(SystemPropertiesPanel panel)
	{
		this.panel = panel;
	}

	public void mouseClicked(MouseEvent evt)
	{
		if (evt.getClickCount() >= 2 && SwingUtilities.isLeftMouseButton(evt))
		{
			panel.propertiesListDoubleClick();
		}
	}
}
