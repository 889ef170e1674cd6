package com.ixnebex.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window is the same as File > Exit.
 */
class BrowserFrameWindowListener extends WindowAdapter
{
	final BrowserFrame frame;

	BrowserFrameWindowListener(BrowserFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		// Closing the window runs the frame's exit action, so it takes the same steps as File >
		// Exit.
		frame.exitAction();
	}
}
