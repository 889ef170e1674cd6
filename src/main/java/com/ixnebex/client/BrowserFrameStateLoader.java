/*
 * Starts restoring a BrowserFrame's child windows from a saved element. With no children it ends
 * the loading state at once; otherwise it queues one ChildWindowLoader per index on the event
 * thread.
 */
package com.ixnebex.client;

import java.awt.EventQueue;

import org.jdom.Element;

class BrowserFrameStateLoader implements Runnable {
	final BrowserFrame frame;
	/**
	 * Count of ChildWindow elements to load; the loader holding the last index ends the loading
	 * state.
	 */
	final int childCount;
	final Element element;

	BrowserFrameStateLoader(BrowserFrame f, int i, Element e) {
		frame = f;
		childCount = i;
		element = e;
	}

	public void run() {
		if (childCount == 0) {
			BrowserFrame.setLoadingState(frame, false);
            frame.loadingStateComplete();
		} else {

			for (int i = 0; i < childCount; i++) {
				EventQueue.invokeLater(new ChildWindowLoader(this, i));
			}
		}
	}
}
