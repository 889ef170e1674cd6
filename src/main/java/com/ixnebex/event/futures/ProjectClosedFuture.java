package com.ixnebex.event.futures;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.model.Project;
import com.ixnebex.util.future.DelegatingFuture;

import java.io.Serializable;
import java.util.concurrent.RunnableFuture;

/**
 * A RunnableFuture whose run method registers a static project listener. When
 * the project is closed, the listener is removed and the delegate future is
 * run.
 */
public class ProjectClosedFuture<T> extends DelegatingFuture<T> implements Serializable,
		ProjectListener {
	private static final long serialVersionUID = 7790274930569441648L;

	/**
	 * @param inner
	 *            delegate completion future.
	 */
	public ProjectClosedFuture(RunnableFuture<T> inner) {
		super(inner);
	}

	public ProjectClosedFuture() {
	}

	/**
	 * Does nothing
	 */
	public void projectOpened(ProjectEvent evt) {
	}

	/**
	 * Runs the delegate task after the projectClosed is received.
	 * Removes this as a static listener.
	 */
	public void projectClosed(ProjectEvent evt) {
		// Unregisters first, so that a later close cannot run the delegate a second time.
		Project.removeStaticProjectListener(this);
		super.run();
	}

	/**
	 * Does nothing
	 */
	public void projectLoaded(ProjectEvent evt) {
	}

	/**
	 * Does nothing
	 */
	public void projectSaved(ProjectEvent evt) {
	}

	/**
	 * Does nothing
	 */
	public void childProjectOpened(ProjectEvent evt) {
	}

	/**
	 * Does nothing
	 */
	public void childProjectClosed(ProjectEvent evt) {
	}

	/**
	 * Attempt to cancel execution of this task. Removes the static project
	 * listener before the cancel is passed on.
	 * 
	 * @param mayInterruptIfRunning
	 *            true if the thread executing this task should be interrupted;
	 *            otherwise, in-progress tasks are allowed to complete.
	 */
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// Unregisters so that a cancelled task is never run by a later close event.
		Project.removeStaticProjectListener(this);
		return super.cancel(mayInterruptIfRunning);
	}

	/**
	 * Only registers this as a static project listener; the delegate runs once
	 * the project is closed.
	 */
	@Override
	public void run() {
		// This does not run the delegate; it waits until a projectClosed event arrives.
		Project.addStaticProjectListener(this);
	}

}
