/*
 * Requests default focus for the splash window's panel, reaching the window through the listener
 * that queued this runnable.
 */
package com.ixnebex.client;

class SplashFocusRunnable implements Runnable {
	final SplashWindowListener listener;
	SplashFocusRunnable(SplashWindowListener l) {
		this.listener = l;
	}
	public void run() {
		SplashWindow.getPanel(listener.window).requestDefaultFocus();
	}
}
