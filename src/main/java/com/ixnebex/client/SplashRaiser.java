package com.ixnebex.client;

/**
 * Brings the current splash window to the front, but only if one exists and is visible.
 */
final class SplashRaiser implements Runnable {
	SplashRaiser() {
	}

	public void run() {
		SplashWindow w = SplashWindow.getSplashWindow();
		if (w != null && w.isVisible()) {
			w.toFront();
		}

	}
}
