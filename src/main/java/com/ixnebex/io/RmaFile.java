package com.ixnebex.io;

import hec.io.FileLock;
import hec.io.HecFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A file of the application. Writers made by getBufferedWriter write to a temporary file that
 * replaces the file when they are closed (the old file is kept as the backup), unless
 * setWriteToTmp(false) was called. A file can be locked against other programs; the lock file
 * then holds the name of its owner.
 */
public class RmaFile extends HecFile {

	/**
	 * Every RmaFile made, by absolute path.
	 */
	private static final Map<String, SoftReference<RmaFile>> _allFiles =
			Collections.synchronizedMap(new HashMap<String, SoftReference<RmaFile>>());

	/**
	 * The open readers and writers of this file.
	 */
	final List<BufferedReader> _readers = new ArrayList<BufferedReader>();
	final List<BufferedWriter> _writers = new ArrayList<BufferedWriter>();

	private boolean _writeToTmp = true;
	private RandomAccessFile _lockAccess;
	private java.nio.channels.FileLock _lock;

	public RmaFile(String path) {
		super(path);
		_allFiles.put(getAbsolutePath(), new SoftReference<RmaFile>(this));
	}

	/**
	 * @return every RmaFile made, by absolute path, as soft references
	 */
	public static Map getAllFiles() {
		return _allFiles;
	}

	/**
	 * @return a reader of the file, or null if it cannot be read
	 */
	public BufferedReader getBufferedReader() {
		try {
			return new RmaFileReader(this, new FileReader(this));
		} catch (IOException e) {
			System.out.println("getBufferedReader:failed to open " + getAbsolutePath() + " Error:" + e);
			return null;
		}
	}

	/**
	 * @return a writer of the file, or null if it cannot be written
	 */
	public BufferedWriter getBufferedWriter() {
		try {
			File parent = getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			File target = _writeToTmp ? getTmpFile() : this;
			return new RmaFileWriter(this, new FileWriter(target));
		} catch (IOException e) {
			System.out.println("getBufferedWriter:failed to open " + getAbsolutePath() + " Error:" + e);
			return null;
		}
	}

	/**
	 * @param writeToTmp false to write straight into the file
	 */
	public void setWriteToTmp(boolean writeToTmp) {
		_writeToTmp = writeToTmp;
	}

	/**
	 * Called when a writer is closed: the temporary file replaces the file, and the file becomes
	 * the backup. A failed copy or move is thrown, so closing the writer reports it.
	 */
	public void cleanupFromWrite() throws IOException {
		File tmp = getTmpFile();
		if (!_writeToTmp || !tmp.exists()) {
			return;
		}
		try {
			if (exists()) {
				Files.copy(toPath(), new File(getBackupPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			Files.move(tmp.toPath(), toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			System.out.println("cleanupFromWrite:failed to replace " + getAbsolutePath() + " Error:" + e);
			throw e;
		}
	}

	/**
	 * @return the path of the backup of this file
	 */
	public String getBackupPath() {
		return getAbsolutePath() + ".bak";
	}

	private File getTmpFile() {
		return new File(getAbsolutePath() + ".tmp");
	}

	/**
	 * Closes the open readers and writers of this file.
	 */
	public void close() throws IOException {
		List<java.io.Closeable> open = new ArrayList<java.io.Closeable>(_readers);
		open.addAll(_writers);
		for (java.io.Closeable c : open) {
			try {
				c.close();
			} catch (IOException e) {
				System.out.println("close:failed to close " + getAbsolutePath() + " Error:" + e);
			}
		}
	}

	/**
	 * Takes a read (shared) or write (exclusive) lock on the file against other programs; a write
	 * lock writes the user's name into the file. Lock types 1 and 2 unlock. Locking a file that
	 * this object has locked already fails, so the lock is exclusive between threads too.
	 *
	 * @return true if the file is locked by this call
	 */
	public synchronized boolean lockFile(FileLock lock) {
		if (lock.getType() == FileLock.RELEASE || lock.getType() == FileLock.UNLOCK) {
			return unlockFile(lock);
		}
		if (_lock != null) {
			return false;
		}
		boolean shared = lock.getType() == FileLock.READ_LOCK;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(this, shared ? "r" : "rw");
			FileChannel channel = raf.getChannel();
			java.nio.channels.FileLock l = channel.tryLock(0L, Long.MAX_VALUE, shared);
			if (l == null) {
				raf.close();
				return false;
			}
			if (!shared) {
				raf.setLength(0);
				raf.write(String.valueOf(lock.getUser()).trim().getBytes(StandardCharsets.UTF_8));
				channel.force(true);
			}
			_lockAccess = raf;
			_lock = l;
			return true;
		} catch (IOException | OverlappingFileLockException e) {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (IOException e2) {
			}
			return false;
		}
	}

	/**
	 * Releases the lock of this object. A release by a closing reader (type 1) leaves a write lock
	 * in place.
	 *
	 * @return true if the lock asked for is released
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
			_lockAccess.close();
		} catch (IOException e) {
			System.out.println("unlockFile:failed to unlock " + getAbsolutePath() + " Error:" + e);
			return false;
		} finally {
			_lock = null;
			_lockAccess = null;
		}
		return true;
	}

	/**
	 * @return true if this object holds a lock of the file
	 */
	public synchronized boolean isLocked() {
		return _lock != null;
	}

	/**
	 * @return the name written into the file by the program that locked it, or null
	 */
	public synchronized String getOwner() {
		if (!isFile()) {
			return null;
		}
		try {
			byte[] bytes;
			if (_lockAccess != null) {
				// Opening and closing the file again would drop this process's lock on it.
				bytes = new byte[(int) _lockAccess.length()];
				_lockAccess.seek(0);
				_lockAccess.readFully(bytes);
			} else {
				bytes = Files.readAllBytes(toPath());
			}
			String owner = new String(bytes, StandardCharsets.UTF_8).trim();
			return owner.length() == 0 ? null : owner;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Renames the file.
	 */
	public boolean renameTo(RmaFile dest) {
		return super.renameTo(dest);
	}
}
