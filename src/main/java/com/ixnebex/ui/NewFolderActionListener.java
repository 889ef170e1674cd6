/*
 * Forwards any action to the FolderEditor's newFolderAction, ignoring the event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderActionListener implements ActionListener
{
	final FolderEditor panel;

	NewFolderActionListener(FolderEditor panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent evt)
	{
		panel.newFolderAction();
	}
}
