package com.ixnebex.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BrowserFrame$9
	extends AbstractAction
{
	final BrowserFrame browserFrame;

	BrowserFrame$9(BrowserFrame browserFrame)
	{
		super();
		this.browserFrame = browserFrame;
	}

	/**
	 * Forwards to the frame's manager info action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		browserFrame.managerInfoAction();
	}
}
