/*
 * Run on the event dispatch thread, this reads the awaited path from its future and asks the
 * browser frame to open it; the future's listener then sees the projectOpened event.
 */
package com.ixnebex.event.futures;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;

class ProjectOpenRunnable implements Runnable {
	final OpenThenDelegateFuture future;

	ProjectOpenRunnable(OpenThenDelegateFuture future) {
		this.future = future;
	}

	public void run() {
		BrowserFrame browser = Browser.getBrowserFrame();
		OpenThenDelegateFuture.logger.fine("Now sending projectOpen message for " + future._projectPath);
		browser.projectOpen(future._projectPath);
	}
}
