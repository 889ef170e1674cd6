package com.ixnebex.io;

/**
 * Listener told when a directory copy has finished.
 */
public interface CopyListener {
	/**
	 * numCopies is the count passed to copyFinished by the copier.
	 */
	public void copyFinished(int numCopies);
}
