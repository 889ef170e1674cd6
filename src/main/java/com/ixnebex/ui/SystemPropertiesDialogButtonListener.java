/*
 * Hides the property dialog in response to its button panel. An id of 4 marks it canceled and
 * hides it. An id of 8 marks it not canceled and hides it, but only when the property name is not
 * blank; any other id does nothing.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SystemPropertiesDialogButtonListener implements ButtonCmdPanelListener
{
	SystemPropertiesDialogButtonListener(final SystemPropertiesPanel.PropDialog propDialog,
										 final SystemPropertiesPanel systemPropertiesPanel)
	{
		this.dialog = propDialog;
		this.panel = systemPropertiesPanel;
	}

	public void buttonCmdActionPerformed(final ActionEvent event)
	{
		switch (event.getID())
		{
			case 4:
				SystemPropertiesPanel.PropDialog.setCanceled(this.dialog, true);
				this.dialog.setVisible(false);
				break;
			case 8:
				// An empty property name is refused: the dialog stays open.
				if (this.dialog.getPropertyName().trim().length() == 0)
					break;
				// Reached only with a name that is not blank after trimming; "  " stops at the
				// check above, while " x " passes because trim leaves "x".
				SystemPropertiesPanel.PropDialog.setCanceled(this.dialog, false);
				this.dialog.setVisible(false);
				break;
		}
	}

	final SystemPropertiesPanel.PropDialog dialog;
	final SystemPropertiesPanel panel;
}
