package com.ixnebex.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a detached map window hides it (MapWindowImpl.windowClosingAction).
 */
class WindowCloseListener extends WindowAdapter
{
	final MapWindowImpl mapWindow;

	WindowCloseListener(MapWindowImpl w)
	{
		mapWindow = w;
	}

	public void windowClosing(WindowEvent e)
	{
		// The frame's default close operation still runs after this, when the listener returns.
		mapWindow.windowClosingAction();
	}
}
