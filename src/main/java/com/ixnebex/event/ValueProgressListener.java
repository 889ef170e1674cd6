package com.ixnebex.event;

/**
 * Listener for the selected value of a value slider.
 */
public interface ValueProgressListener extends ProgressListener {
	/**
	 * Passes the value with its position; selectorWindowClosed comes from ProgressListener.
	 */
	public void valueChanged(int value, int position);
}
