package com.ixnebex.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The browser frame's Ctrl+Shift+Y key action: it shows or hides the menu named "System".
 */
class SystemMenuKeyAction
	extends AbstractAction
{
	final BrowserFrame browserFrame;

	SystemMenuKeyAction(BrowserFrame browserFrame)
	{
		// super() gives the action no name or icon; it is reached through its key stroke.
		super();
		this.browserFrame = browserFrame;
	}

	/**
	 * Forwards to the frame's system menu action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		browserFrame.systemMenuAction();
	}
}
