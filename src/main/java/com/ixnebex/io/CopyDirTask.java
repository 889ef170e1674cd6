package com.ixnebex.io;

/**
 * Runs a directory copy off the event thread and reports progress through the SwingWorker progress
 * property, from 0 to 100.
 */
class CopyDirTask extends javax.swing.SwingWorker<Void, Void> implements com.ixnebex.io.CopyDirProgressCallback {

    public CopyDirTask(CopyDirProgress progress) {
        super();
        this.progress = progress;
    }

    final CopyDirProgress progress;

    public Void doInBackground() {
        setProgress(0);
        try {
            if (!com.ixnebex.io.FileManagerImpl.getFileManager().copyDirectory(
                    progress.getSourceDir(),
                    progress.getDestDir(),
                    progress.getFilenameFilter(),
                    this)) {
                hec.appInterface.AppDaddy.getApp().postError("Failed to copy all files from "
                        + progress.getSourceDir(), "Copy Error");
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
        // The mode may be absent, so it is checked before resetting its progress.
        if (progress.getMode() != null) {
            progress.getMode().setProgress(0);
        }

    }
    private int _copyCnt;

    public int getCopyCount() {
        return _copyCnt;
    }

    public void fileCopied(int cnt) {
        _copyCnt = cnt;
        // If getFileCount2 returns 0 this divides by zero, giving Infinity or NaN, and the int
        // cast turns that into an out-of-range progress value.
        double completed = cnt / (double) progress.getFileCount2();

        // For example, 25 of 200 files gives 0.125, so the progress is set to 12.
        setProgress((int) (completed * 100));
    }

    public int getNotifyCount() {
        return progress.getMode2();
    }

    /**
     * Called once after the whole tree has been walked, whether or not every file was copied.
     */
    public void copyFinished(int copyCount) {
        progress.getMode().close();
        progress.setProgressMonitor(null);
        if (progress.getCopyListener() != null) {
            progress.getCopyListener().copyFinished(copyCount);
        }
    }

    /**
     * Polled by the copier after each notification so a cancel stops the walk early.
     */
    public boolean copyCanceled() {
        return super.isCancelled();
    }
}
