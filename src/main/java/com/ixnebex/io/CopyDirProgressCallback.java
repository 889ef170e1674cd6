package com.ixnebex.io;

/**
 * Callback for the progress of a directory copy.
 */
public interface CopyDirProgressCallback {
	/**
	 * @param cnt the number of files copied so far
	 */
	public void fileCopied(int cnt);

	/**
	 * Called once after the whole tree has been walked.
	 */
	public void copyFinished(int copyCount);

	/**
	 * @return true to stop the copy
	 */
	public boolean copyCanceled();

	/**
	 * @return fileCopied is called every this many files
	 */
	public int getNotifyCount();
}
