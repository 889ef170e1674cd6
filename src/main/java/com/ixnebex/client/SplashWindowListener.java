package com.ixnebex.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/*
 * Once the splash window has opened, its focus request is queued behind the
 * pending events; losing focus is passed on to the splash window.
 */

class SplashWindowListener extends WindowAdapter {
	final SplashWindow window;

	SplashWindowListener(SplashWindow w) {
		window = w;
	}

	/**
	 * The focus request is posted with invokeLater so it runs after the opening events already
	 * queued on the event thread.
	 */
	public void windowOpened(WindowEvent e) {
		System.out.println("windowOpened");
		SwingUtilities.invokeLater(new SplashFocusRunnable(this));
	}

	/**
	 * Focus loss is handed to the splash window rather than handled here.
	 */
	public void windowLostFocus(WindowEvent event) {
		SplashWindow.invokeFocusLost(window);
	}

}
