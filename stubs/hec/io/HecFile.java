// Stand-in for the outside class hec.io.HecFile (not served); holds only what the code calls.
package hec.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.OverlappingFileLockException;

/**
 * A file with buffered reading and writing and a lock that other processes see (an operating
 * system lock on the file).
 */
public class HecFile extends File {

	private static final long serialVersionUID = 1L;

	private transient RandomAccessFile _lockAccess;
	private transient java.nio.channels.FileLock _lock;

	public HecFile(String path) {
		super(path);
	}

	/** A reader on the file, or null when it cannot be read. */
	public BufferedReader getBufferedReader() {
		try {
			return new BufferedReader(new FileReader(this));
		} catch (IOException e) {
			System.out.println("getBufferedReader:cannot read " + getPath() + " Error:" + e);
			return null;
		}
	}

	/** A writer that replaces the file, or null when it cannot be written. */
	public BufferedWriter getBufferedWriter() {
		try {
			File parent = getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			return new BufferedWriter(new FileWriter(this));
		} catch (IOException e) {
			System.out.println("getBufferedWriter:cannot write " + getPath() + " Error:" + e);
			return null;
		}
	}

	/**
	 * Takes a read (type 3, shared) or write (type 4, exclusive) lock on the file; types 1 and 2
	 * release it. A file this object has locked already stays locked. Returns false when the lock
	 * is held elsewhere or the file cannot be opened.
	 */
	public synchronized boolean lockFile(FileLock lock) {
		if (lock.getType() == FileLock.UNLOCK || lock.getType() == FileLock.RELEASE) {
			return unlockFile(lock);
		}
		if (_lock != null) {
			return true;
		}
		boolean shared = lock.getType() == FileLock.READ_LOCK;
		try {
			_lockAccess = new RandomAccessFile(this, shared ? "r" : "rw");
			_lock = _lockAccess.getChannel().tryLock(0L, Long.MAX_VALUE, shared);
			if (_lock == null) {
				_lockAccess.close();
				_lockAccess = null;
				return false;
			}
			return true;
		} catch (IOException | OverlappingFileLockException e) {
			closeLockAccess();
			return false;
		}
	}

	/**
	 * Releases the lock taken by lockFile; a release by a closing reader (type 1) leaves a write
	 * lock in place. True when the lock asked for is released.
	 */
	public synchronized boolean unlockFile(FileLock lock) {
		if (_lock == null) {
			return true;
		}
		if (lock.getType() == FileLock.RELEASE && !_lock.isShared()) {
			return true;
		}
		try {
			_lock.release();
		} catch (IOException e) {
			return false;
		} finally {
			_lock = null;
			closeLockAccess();
		}
		return true;
	}

	private void closeLockAccess() {
		if (_lockAccess != null) {
			try {
				_lockAccess.close();
			} catch (IOException e) {
				// nothing left to release
			}
			_lockAccess = null;
		}
	}
}
