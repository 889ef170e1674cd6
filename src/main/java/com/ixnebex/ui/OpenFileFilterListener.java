/*
 * Forwards any action to the OpenFileInProjectDialog's filterList, ignoring the event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileFilterListener implements ActionListener
{
	final OpenFileInProjectDialog dialog;

	OpenFileFilterListener(OpenFileInProjectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.filterList();
	}
}
