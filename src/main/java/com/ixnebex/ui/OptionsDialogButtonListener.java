/*
 * Maps the options dialog's command buttons to actions: OK saves and closes, Cancel closes without
 * saving, and Apply saves but keeps the dialog open.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class OptionsDialogButtonListener implements ButtonCmdPanelListener
{
	final OptionsDialog dialog;

	OptionsDialogButtonListener(OptionsDialog dialog)
	{
		this.dialog = dialog;
	}

	public void buttonCmdActionPerformed(ActionEvent event)
	{
		// Any other event ID matches no case and does nothing.
		switch (event.getID())
		{
			case 8 : // OK
				dialog.saveFormAction();
				dialog.setVisible(false);
				break;
			case 4 : // Cancel
				dialog.setVisible(false);
				break;
			case 2 : // Apply
				dialog.saveFormAction();
				break;
		}
	}
}
