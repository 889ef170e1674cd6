/*
 * Cancel handler for OpenObjectDialog: it hides the dialog and then sets the dialog's _canceled
 * flag to true.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenObjectCancelListener implements ActionListener
{
	final OpenObjectDialog dialog;

	OpenObjectCancelListener(OpenObjectDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent evt)
	{
		dialog.setVisible(false);
		dialog._canceled = true;
	}
}
