/*
 * Brings the given splash window to the front and repaints it.
 */
package com.ixnebex.client;

class SplashRefresher implements Runnable {
	final SplashWindow window;

	SplashRefresher(SplashWindow w) {
		window = w;

	}

	public void run() {
		window.toFront();
		window.repaint();
	}
}
