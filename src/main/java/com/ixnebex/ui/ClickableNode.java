package com.ixnebex.ui;

/**
 * A tree node that reacts to single and double clicks.
 */
public interface ClickableNode {
	/**
	 * Called on a single click; doubleClicked is called on a double click.
	 */
	public void singleClicked();

	public void doubleClicked();
}
