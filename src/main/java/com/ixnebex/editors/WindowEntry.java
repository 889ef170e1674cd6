package com.ixnebex.editors;

import javax.swing.JInternalFrame;

/**
 * Create a window entry where the toString is the title of the window.
 */
class WindowEntry {
	/**
	 * Holds a frame for list display; toString gives the window title, so the window must not be
	 * null.
	 */
	final WindowSelector selector;
	JInternalFrame window;

	WindowEntry(WindowSelector selector, JInternalFrame window) {
		this.selector = selector;
		this.window = window;
	}

	public String toString() {
		return window.getTitle();
	}

}
