/*
 * Registers as a listener for the project to open, then queues an open request for that path on
 * the event dispatch thread. The delegate runs once the matching open notification arrives.
 */
package com.ixnebex.event.futures;

import java.util.concurrent.RunnableFuture;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class OpenThenDelegateFuture<T> extends ProjectOpenedFuture<T> {

	public OpenThenDelegateFuture(String _projectPath, RunnableFuture<T> completionFuture) {
		super(_projectPath, completionFuture);
	}

	public static final Logger logger = Logger.getLogger(OpenThenDelegateFuture.class.getName());

	private static final long serialVersionUID = -7490980794485939319L;

	@Override
	public void run() {
		// The listener must be registered before the open is requested, or the resulting
		// projectOpened notification could arrive unheard.
		super.run();
		sendOpenMessage();
	}

	/**
	 * Requests opening of the project path on the event dispatch thread.
	 */
	protected void sendOpenMessage() {
		logger.fine("invokeLater projectOpen for " + _projectPath);
		SwingUtilities.invokeLater(new ProjectOpenRunnable(this));
	}
}
