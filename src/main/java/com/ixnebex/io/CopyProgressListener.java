/*
 * Mirrors the copy task's "progress" property changes onto the ProgressMonitor held by a
 * CopyDirProgress. It moves the bar and sets a note of copied versus precounted files. When the
 * user presses Cancel in the dialog, it cancels the task with interruption.
 */
package com.ixnebex.io;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CopyProgressListener implements PropertyChangeListener {

	final CopyDirProgress copyDirProgress;

	CopyProgressListener(CopyDirProgress copyDirProgress) {
		this.copyDirProgress = copyDirProgress;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Only progress events are handled. When the monitor is null, nothing is updated and
		// Cancel is not checked.
		if ("progress".equals(event.getPropertyName())) {
			int progress = (Integer) event.getNewValue();
			if (CopyDirProgress.getProgressMonitor(copyDirProgress) != null) {
				CopyDirProgress.getProgressMonitor(copyDirProgress).setProgress(progress);
				String message = String.format("Copied %d files of %d.\n",
						CopyDirProgress.getCopyTask(copyDirProgress).getCopyCount(),
						CopyDirProgress.getFileCount(copyDirProgress));
				CopyDirProgress.getProgressMonitor(copyDirProgress).setNote(message);

				if (CopyDirProgress.getProgressMonitor(copyDirProgress).isCanceled() || CopyDirProgress.getCopyTask(copyDirProgress).isDone()) {
					if (CopyDirProgress.getProgressMonitor(copyDirProgress).isCanceled()) {
						CopyDirProgress.getCopyTask(copyDirProgress).cancel(true);
					} 
				}
			}
		}
	}
}
