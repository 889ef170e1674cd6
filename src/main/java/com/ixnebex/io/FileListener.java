package com.ixnebex.io;

import java.io.File;

/**
 * Listener told when a watched file changes on disk.
 */
public interface FileListener {
	public void fileChanged(File file);
}
