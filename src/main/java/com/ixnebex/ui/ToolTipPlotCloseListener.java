/*
 * Closes the ToolTipPlotWindow on any action, ignoring the event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolTipPlotCloseListener implements ActionListener
{
	final ToolTipPlotWindow window;

	ToolTipPlotCloseListener(ToolTipPlotWindow window)
	{
		this.window = window;
	}

	public void actionPerformed(ActionEvent e)
	{
		window.closeWindow();
	}
}
