package com.ixnebex.io;

import hec.appInterface.AppDaddy;

import java.awt.Component;
import java.io.FilenameFilter;

import javax.swing.ProgressMonitor;

/**
 * Shows a Swing progress monitor while a background task copies a directory. The task starts
 * running in the constructor.
 */
public class CopyDirProgress {

	private int mode;
	private ProgressMonitor progressMonitor;
	private String sourceDir;
	private String destDir;
	private CopyDirProgressCallbackImpl.CopyDirTask copyTask;
	private int fileCount;
	private CopyListener copyListener;
	private FilenameFilter fileFilter;
	private FilenameFilter filenameFilter;

	/**
	 * Creates a progress monitor for copying a directory
	 * @param copyMode - the copy mode
	 * @param sourceDirectory - the source directory to copy from
	 * @param destinationDirectory - the destination directory
	 * @param title - the message shown in the dialog
	 * @param message - the note shown in the dialog
	 * @param filter - the filter for the files to copy
	 * @param listener - the listener to notify about the copy
	 */
	public CopyDirProgress(int copyMode, String sourceDirectory, String destinationDirectory, String title, String message, FilenameFilter filter, CopyListener listener) {
		sourceDir = sourceDirectory;
		destDir = destinationDirectory;
		mode = copyMode;

		// The file count is taken before the copy starts and is used as the total in the progress
		// note.
		FileManagerImpl fileManager = (FileManagerImpl) FileManagerImpl.getFileManager();
		fileCount = fileManager.getFileCount(sourceDir);

		// The monitor range is 0 to 100, which matches SwingWorker progress values. With both
		// delays set to 0 the dialog pops up at once.
		progressMonitor = new ProgressMonitor((Component) AppDaddy.getFrame(), title, message, 0, 100);
		progressMonitor.setMillisToDecideToPopup(0);
		progressMonitor.setMillisToPopup(0);

		copyTask = new CopyDirProgressCallbackImpl.CopyDirTask(this);
		copyListener = listener;
		filenameFilter = filter;

		copyTask.addPropertyChangeListener(new CopyProgressListener(this));
		copyTask.execute();
	}

	// accessors used by the copy task and the progress listener
	static ProgressMonitor getProgressMonitor(CopyDirProgress progress) {
		return progress.progressMonitor;
	}

	static CopyDirProgressCallbackImpl.CopyDirTask getCopyTask(CopyDirProgress progress) {
		return progress.copyTask;
	}

	static int getFileCount(CopyDirProgress progress) {
		return progress.fileCount;
	}

	static String getSourceDir(CopyDirProgress progress) {
		return progress.sourceDir;
	}

	static String getDestDir(CopyDirProgress progress) {
		return progress.destDir;
	}

	static FilenameFilter getFilenameFilter(CopyDirProgress progress) {
		return progress.filenameFilter;
	}

	static int getMode(CopyDirProgress progress) {
		return progress.mode;
	}

	static ProgressMonitor setProgressMonitor(CopyDirProgress progress, ProgressMonitor monitor) {
		progress.progressMonitor = monitor;
		return monitor;
	}

	static CopyListener getCopyListener(CopyDirProgress progress) {
		return progress.copyListener;
	}
}
