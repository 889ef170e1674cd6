package com.ixnebex.event.futures;

import com.ixnebex.client.Browser;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Driver for project close open actions.<br>
 * <p>
 * Opens the given project path. closes the current application project if
 * necessary then sends the open project command.
 * </p>
 * <p>
 * a Callable that will return a value when a synching completion is required.
 * If asynchronous, then simply return null on call or type Void and make sure
 * to return null on call.
 * </p>
 */
public class ProjectOpener<T> implements Callable<T>, Serializable {

	private static final long serialVersionUID = 5084315189663236709L;

	public static final Logger _logger = Logger.getLogger(ProjectOpener.class.getName());

	final String projectPath;

	protected RunnableFuture<T> afterRunnable;

	public ProjectOpener(String projectPath, RunnableFuture<T> afterRunnable) {
		this.projectPath = projectPath;
		this.afterRunnable = afterRunnable;
	}

	/**
	 * Convert the callable to a runnable future automatically.
	 * 
	 * @param projectPath
	 * @param afterCallable
	 */
	public ProjectOpener(String projectPath, Callable<T> afterCallable) {
		this(projectPath, new FutureTask<T>(afterCallable));
	}

	/**
	 * Returns null when the file does not exist; otherwise it blocks until afterRunnable finishes,
	 * so it must not run on the event dispatch thread, which must stay free to open or close the
	 * project.
	 */
	public T call() throws Exception {

		T result = null;
		_logger.log(Level.FINE, "ProjectOpenner called for:" + projectPath + " isEDT:"
				+ SwingUtilities.isEventDispatchThread());
		File projectFile = new File(projectPath);
		if (projectFile.exists()) {
			// Canonical form is required because projectOpened matching compares path strings
			// exactly.
			String filePath = projectFile.getCanonicalPath();
			_logger.log(Level.FINE, "Openning " + filePath + " isEDT:"
					+ SwingUtilities.isEventDispatchThread());
			// Called for its side effect; the return value is unused.
			Browser.getBrowserFrame();
			RunnableFuture<T> nextTask;
			// Check whether the requested project is already open
			_logger.log(Level.FINE, "Examining the current project.");
			if (isCurrentProject(filePath)) {
				_logger.log(Level.FINE, "Correct project file was already open.");
				// The project is already open, so the completion task is started right away on its
				// own thread.
				new Thread(afterRunnable).start();
				nextTask = afterRunnable;
			} else {
				if (Project.hasOpenProject()) {
					_logger.log(Level.FINE, "A different project file was open.  Closing.");
					// Close first, then open; the open future registers only after the close
					// completes.
					nextTask = new CloseThenDelegateFuture<T>(new OpenThenDelegateFuture<T>(
							filePath, afterRunnable));
				} else {
					_logger.log(Level.FINE, "Nothing was open. ");
					OpenThenDelegateFuture<T> openFuture = new OpenThenDelegateFuture<T>(filePath,
							afterRunnable);
					nextTask = openFuture;
				}
				// run() only registers listeners, and the result arrives through get below.
				new Thread(nextTask).start();
			}
			_logger.log(
					Level.FINE,
					"waiting for result of runnable...isEDT:"
							+ SwingUtilities.isEventDispatchThread());
			result = nextTask.get();

			_logger.log(Level.FINE, "got " + result + " as return from afterRunnable.");
		} else {
			_logger.log(Level.INFO, "Project file for:" + projectPath + " didn't exist.");
		}
		return result;
	}

	private boolean matchesProject(Project loaded, String filePath) {
		boolean result = false;
		RmaFile projectFile = loaded.getProjectFile();
		try {
			String canonicalFilePath = projectFile.getCanonicalPath();
			_logger.log(Level.FINE, "received projectOpened for: {0} \n", canonicalFilePath);
			if (filePath.equals(canonicalFilePath)) {
				result = true;
			}
		} catch (IOException ex) {
			// A path that cannot be resolved counts as not matching, which leads to a close and
			// reopen.
			ex.printStackTrace();
		}

		return result;
	}

	private boolean isCurrentProject(String projectPath) {
		boolean result = false;
		if (Project.hasOpenProject()) {
			result = matchesProject(Project.getCurrentProject(), projectPath);
		}
		return result;

	}
}
