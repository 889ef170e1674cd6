package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that moves the selector's window to the corner
 */
class WindowCornerListener implements ActionListener {

	/**
	 * Selector whose window is moved to the corner on every action event.
	 */
	final WindowSelector selector;

	WindowCornerListener(WindowSelector selector) {
		this.selector = selector;
	}

	public void actionPerformed(ActionEvent arg0) {
		selector.moveWindowToCorner();
	}

}
