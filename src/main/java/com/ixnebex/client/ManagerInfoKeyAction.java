package com.ixnebex.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The browser frame's Ctrl+Shift+M key action: it shows the manager information dialog.
 */
class ManagerInfoKeyAction
	extends AbstractAction
{
	final BrowserFrame browserFrame;

	ManagerInfoKeyAction(BrowserFrame browserFrame)
	{
		super();
		this.browserFrame = browserFrame;
	}

	/**
	 * Forwards to the frame's manager info action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The key binding only forwards; the dialog and any checks belong to the frame.
		browserFrame.managerInfoAction();
	}
}
