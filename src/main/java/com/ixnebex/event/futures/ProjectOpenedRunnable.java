/*
 * Queued with invokeLater once the awaited project opens, this runs the future's delegate on the
 * event dispatch thread.
 */
package com.ixnebex.event.futures;

class ProjectOpenedRunnable implements Runnable {

	final ProjectOpenedFuture future;

	ProjectOpenedRunnable(ProjectOpenedFuture future) {
		this.future = future;
	}

	public void run() {
		ProjectOpenedFuture.runBase(future);
	}
}
