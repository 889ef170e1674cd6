package com.ixnebex.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the splash panel closes the splash window once its minimum time is over.
 */
class SplashMouseListener extends MouseAdapter
{
	final SplashWindow window;

	SplashMouseListener(SplashWindow w)
	{
		window = w;
	}

	public void mouseClicked(MouseEvent e)
	{
		// Any click asks to close; the minimum-time check is up to closeSplashWindow.
		SplashWindow.closeSplashWindow();
	}
}
