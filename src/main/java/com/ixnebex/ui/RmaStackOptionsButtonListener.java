/*
 * Closes the options dialog from its command buttons and records the choice in _canceled: false
 * for OK, true for Cancel. Other event IDs are ignored.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class RmaStackOptionsButtonListener implements ButtonCmdPanelListener
{
	final RmaStack.OptionsDialog dialog;

	RmaStackOptionsButtonListener(RmaStack.OptionsDialog dialog)
	{
		this.dialog = dialog;
	}

	public void buttonCmdActionPerformed(ActionEvent event)
	{
		switch (event.getID())
		{
			case 8 : // OK
				dialog._canceled = false;
				dialog.setVisible(false);
				break;
			case 4 : // Cancel
				dialog._canceled = true;
				dialog.setVisible(false);
				break;
		}
	}
}
