/*
 * Hides the name-layout dialog in response to its button panel and records whether the user
 * canceled.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class NameLayoutDialogButtonListener implements ButtonCmdPanelListener
{
	NameLayoutDialogButtonListener(final NameLayoutDialog nameLayoutDialog)
	{
		this.dialog = nameLayoutDialog;
	}

	public void buttonCmdActionPerformed(final ActionEvent event)
	{
		// An id of 4 marks the dialog canceled and 8 marks it not canceled; both hide it, and any
		// other id does nothing.
		switch (event.getID())
		{
			case 4:
				NameLayoutDialog.setCanceled(this.dialog, true);
				this.dialog.setVisible(false);
				break;
			case 8:
				NameLayoutDialog.setCanceled(this.dialog, false);
				this.dialog.setVisible(false);
				break;
		}
	}

	final NameLayoutDialog dialog;
}
