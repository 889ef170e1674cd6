/*
 * Forwards any action on the browse control to the FileSelectorPanel's browseAction, ignoring the
 * event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileSelectorBrowseListener implements ActionListener
{
	final FileSelectorPanel panel;

	FileSelectorBrowseListener(FileSelectorPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.browseAction();
	}

}
