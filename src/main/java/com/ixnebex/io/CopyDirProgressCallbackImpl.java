package com.ixnebex.io;

/**
 * Holds the task that copies a directory for CopyDirProgress and reports its progress.
 */
public final class CopyDirProgressCallbackImpl {

	private CopyDirProgressCallbackImpl() {
	}

	/**
	 * Runs a directory copy off the event thread and reports progress through the SwingWorker progress
	 * property, from 0 to 100.
	 */
	static class CopyDirTask extends javax.swing.SwingWorker<Void, Void> implements com.ixnebex.io.CopyDirProgressCallback {

	    public CopyDirTask(CopyDirProgress progress) {
	        super();
	        this.progress = progress;
	    }

	    final CopyDirProgress progress;

	    public Void doInBackground() {
	        // Progress starts at 0 before any file is copied.
	        setProgress(0);
	        try {
	            // False means some files were not copied; the user gets an error, but the worker
	            // still ends normally.
	            if (!com.ixnebex.io.FileManagerImpl.getFileManager().copyDirectory(
	                    CopyDirProgress.getSourceDir(progress),
	                    CopyDirProgress.getDestDir(progress),
	                    CopyDirProgress.getFilenameFilter(progress),
	                    this)) {
	                hec.appInterface.AppDaddy.getApp().postError("Failed to copy all files from "
	                        + CopyDirProgress.getSourceDir(progress), "Copy Error");
	            }
	        } catch (Throwable e) {
	            System.out.println("doInbackground:Error " + e);
	            // Any failure ends the worker as cancelled instead of posting the copy error.
	            cancel(true);
	        }
	        return null;
	    }

	    @Override
	    public void done() {
	        // The monitor may be absent, so it is checked before resetting its progress.
	        if (CopyDirProgress.getProgressMonitor(progress) != null) {
	            CopyDirProgress.getProgressMonitor(progress).setProgress(0);
	        }

	    }
	    /**
	     * Holds the last count reported by fileCopied; it does not count on its own.
	     */
	    private int _copyCnt;

	    public int getCopyCount() {
	        return _copyCnt;
	    }

	    public void fileCopied(int cnt) {
	        _copyCnt = cnt;
	        // If getFileCount returns 0 this divides by zero, giving Infinity or NaN, and the int
	        // cast turns that into an out-of-range progress value.
	        double completed = cnt / (double) CopyDirProgress.getFileCount(progress);

	        // For example, 25 of 200 files gives 0.125, so the progress is set to 12.
	        setProgress((int) (completed * 100));
	    }

	    public int getNotifyCount() {
	        // The mode of the CopyDirProgress is used as the notify interval, the number of files
	        // between fileCopied calls.
	        return CopyDirProgress.getMode(progress);
	    }

	    /**
	     * Called once after the whole tree has been walked, whether or not every file was copied.
	     */
	    public void copyFinished(int copyCount) {
	        // Clearing the monitor here means done then skips its reset.
	        CopyDirProgress.getProgressMonitor(progress).close();
	        CopyDirProgress.setProgressMonitor(progress, null);
	        if (CopyDirProgress.getCopyListener(progress) != null) {
	            CopyDirProgress.getCopyListener(progress).copyFinished(copyCount);
	        }
	    }

	    /**
	     * Polled by the copier after each notification so a cancel stops the walk early.
	     */
	    public boolean copyCanceled() {
	        return super.isCancelled();
	    }
	}
}
