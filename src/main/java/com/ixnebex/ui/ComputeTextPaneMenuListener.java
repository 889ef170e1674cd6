/*
 * Dispatches ComputeTextPane popup menu commands by the component name of the JMenuItem that
 * fired. The commands are copy, select all, turning on scrolling, print, and jumping to the next
 * error or warning.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * A listener for menu events on the ComputeTextPane.
 */
class ComputeTextPaneMenuListener implements ActionListener
{
	final ComputeTextPane pane;

	
	ComputeTextPaneMenuListener(ComputeTextPane panel)
	{
		pane = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (!(source instanceof JMenuItem))
			// cannot handle
			return;
		JMenuItem item = (JMenuItem) source;
		

		// Names are matched exactly, so an item with an unknown or null name does nothing.
		String name = item.getName();
		if ("copy".equals(name)) pane.copy();
		else if ("selectall".equals(name)) pane.selectAll();
		else if ("scrollText".equals(name))
			ComputeTextPane.setScrollingChanged(pane, true);
		else if ("print".equals(name))
			pane.printMessagesAction();
		else if ("nextError".equals(name))
			pane.findNextError();
		else if ("nextWarning".equals(name))
			pane.findNextWarning();

	}

}
