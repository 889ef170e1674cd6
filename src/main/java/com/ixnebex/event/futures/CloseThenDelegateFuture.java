package com.ixnebex.event.futures;

import java.util.concurrent.RunnableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Submit after project closed and delegate completion to a different
 * RunnableFuture.
 * 
 * @param <T>
 *            result of completion
 */
public class CloseThenDelegateFuture<T> extends ProjectClosedFuture<T> {

	public CloseThenDelegateFuture(RunnableFuture<T> completionFuture) {
		super(completionFuture);
	}

	public static final Logger logger = Logger
			.getLogger(CloseThenDelegateFuture.class.getName());

	private static final long serialVersionUID = 6245571158935189306L;

	@Override
	public void run() {
		// The base run only registers the close listener, so the close request is queued
		// afterwards on the event thread; the delegate runs when projectClosed arrives.
		super.run();
		logger.log(Level.FINE, "invokeLater closeProjectAction");
		SwingUtilities.invokeLater(new CloseProjectRunnable(this));
	}

}
