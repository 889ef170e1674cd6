/*
 * Holds a mouse event so the listener's tree can run its single-click handling later, using the
 * event captured when this runnable was built.
 */
package com.ixnebex.ui;

import java.awt.event.MouseEvent;

class MouseSingleClickRunnable implements Runnable
{
	MouseSingleClickRunnable(final BrowserTreeMouseListener browserTreeMouseListener, final MouseEvent e)
	{
		this.owner = browserTreeMouseListener;
		this.event = e;
	}

	public void run()
	{
		this.owner.tree.singleClickAction(this.event);
	}

	final MouseEvent	event;
	final BrowserTreeMouseListener	owner;
}
