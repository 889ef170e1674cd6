/*
 * Forwards any action on the browse control to the GenericOpenObjectPanel's browseAction, ignoring
 * the event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenericOpenBrowseListener implements ActionListener
{
	final GenericOpenObjectPanel panel;

	GenericOpenBrowseListener(GenericOpenObjectPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.browseAction();
	}
}
