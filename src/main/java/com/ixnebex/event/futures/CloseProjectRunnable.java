/*
 * Queued by CloseThenDelegateFuture through invokeLater, this asks the browser frame to close its
 * project on the event dispatch thread, after the future has registered to hear the close.
 */
package com.ixnebex.event.futures;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;

import java.util.logging.Level;

class CloseProjectRunnable implements Runnable {
	final CloseThenDelegateFuture future;

	CloseProjectRunnable(CloseThenDelegateFuture future) {
		this.future = future;
	}

	public void run() {
		BrowserFrame browser = Browser.getBrowserFrame();
		CloseThenDelegateFuture.logger.log(Level.FINE, "Sending closeProject message");
		browser.closeProjectAction();
	}
}
