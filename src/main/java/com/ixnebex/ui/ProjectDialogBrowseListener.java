/*
 * Forwards each action event to the project dialog's browseAction, without reading the event.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectDialogBrowseListener implements ActionListener
{
	final ProjectDialog dialog;

	ProjectDialogBrowseListener(ProjectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent evt)
	{
		dialog.browseAction();
	}
}
