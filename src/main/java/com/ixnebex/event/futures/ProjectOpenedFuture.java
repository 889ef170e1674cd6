package com.ixnebex.event.futures;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.util.future.DelegatingFuture;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.RunnableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * A RunnableFuture whose run method registers a static project listener. When
 * the awaited project is opened, the listener is removed and the delegate
 * future is run on the event dispatch thread.
 */
public class ProjectOpenedFuture<T> extends DelegatingFuture<T> implements Serializable,
		ProjectListener {
	private static final long serialVersionUID = 7790274930569441648L;

	/**
	 * Expected to be canonical, since it is compared with equals against a canonical project file
	 * path.
	 */
	protected String _projectPath;

	public ProjectOpenedFuture() {
	}
	
	public ProjectOpenedFuture(String projectPath, RunnableFuture<T> inner) {
		super(inner);
		_projectPath = projectPath;
	}
	

	/**
	 * Compare the project path names after file resolution
	 */
	public void projectOpened(ProjectEvent evt) {
		Project project = evt.getProject();
		// Only a project whose canonical path matches ends the wait; other opens are logged and
		// ignored.
		if (isPathOpened(project)) {
			Project.removeStaticProjectListener(this);
			// The delegate runs later on the event dispatch thread, after this listener has been
			// removed.
			SwingUtilities.invokeLater(new ProjectOpenedRunnable(this));
		} else {
			Logger.getLogger(ProjectOpenedFuture.class.getName()).log(Level.FINE,
					"Received projectOpened message but it was for " + project + ", waiting for "
							+ _projectPath);
		}
	}

	/**
	 * Returns false if the canonical path cannot be resolved, so this future keeps waiting.
	 */
	private boolean isPathOpened(Project project) {
		boolean result = false;
		RmaFile projectFile = project.getProjectFile();
		try {
			String projectPath = projectFile.getCanonicalPath();
			Logger.getLogger(ProjectOpenedFuture.class.getName()).log(Level.FINE,
					"received projectOpened for: {0} \n", projectPath);
			// Throws NullPointerException if no path was set.
			if (_projectPath.equals(projectPath)) {
				result = true;
			}
		} catch (IOException ex) {
			Logger.getLogger(ProjectOpenedFuture.class.getName()).log(
					Level.WARNING,
					"IOException caught getting canonical path for "
							+ projectFile, ex);
		}

		return result;
	}

	/**
	 * Does nothing
	 */
	public void projectLoaded(ProjectEvent evt) {
	}

	/**
	 * Does nothing
	 */
	public void projectClosed(ProjectEvent evt) {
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
		Project.removeStaticProjectListener(this);
		return super.cancel(mayInterruptIfRunning);
	}

	/**
	 * Only registers this as a static project listener; the delegate runs once
	 * the project is opened.
	 */
	@Override
	public void run() {
		// This does not run the delegate; it registers and waits for the matching projectOpened
		// event.
		Project.addStaticProjectListener(this);
	}

	/**
	 * Get the project path this task is waiting on
	 * 
	 * @return full path
	 */
	public String getProjectPath() {
		return _projectPath;
	}

	/**
	 * Set the project path to wait on. no checking is done for file existance.
	 * 
	 * @param projectPath
	 *            full path
	 */
	public void setProjectPath(String projectPath) {
		// The path is not canonicalized here, so a non-canonical path will never match.
		_projectPath = projectPath;
	}

	// gives the event-thread runnable access to the superclass run method
	static void runBase(ProjectOpenedFuture future) {
		future.superRun();		
	}
	
	/**
	 * Runs the superclass run method, which runs the delegate.
	 */
	private void superRun() {
		super.run();
	}
}
