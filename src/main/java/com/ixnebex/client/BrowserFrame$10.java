package com.ixnebex.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BrowserFrame$10
	extends AbstractAction
{
	final BrowserFrame browserFrame;

	BrowserFrame$10(BrowserFrame browserFrame)
	{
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
