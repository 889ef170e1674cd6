package com.ixnebex.io;

import hec.io.FileLock;
import hec.lang.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class locks a single file. writeLockFile or readLockFile must be 
 * called to lock a file. *.lck files are locked. So to lock a file named
 * test.dss file a file named test.dss.lck will be created and locked so
 * that other processes can see the file is locked.
 * 
 * **/
public class FileLocker {
	
	/**
	 * The lock files that this program holds. Only those still held at exit are deleted then: one
	 * that was unlocked may be another program's lock file by now.
	 */
	private static final Set<RmaFile> HELD_LOCK_FILES = Collections.synchronizedSet(new HashSet<RmaFile>());
	static
	{
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			public void run()
			{
				synchronized (HELD_LOCK_FILES)
				{
					for (RmaFile file : HELD_LOCK_FILES)
						file.delete();
				}
			}
		});
	}
	
	/**
	 * Create a FileLocker for a file.
	 * 
	 * @param baseFile
	 */
	public FileLocker(RmaFile baseFile)
	{
		super();
		_baseFile = baseFile;	
	}
	
	/**
	 * Finds a lock file for a file.
	 * The file name ".lck" is appended to the file.
	 * 
	 * @return the locked file, or the lock file of the base file, or null if there is no base file
	 */
	public RmaFile getLockFile() {
		
		// Once locked, the same lock file is returned even if the base file changes.
		if(_lockedFile != null)
			return _lockedFile;
		
		RmaFile baseFile = getBaseFile();
		if(baseFile == null)
			return null;
		
		String path = baseFile.getAbsolutePath();
		// The lock file sits beside the base file, e.g. "C:/p/test.dss" becomes
		// "C:/p/test.dss.lck".
		path += ".lck";
		return FileManagerImpl.getFileManager().getFile(path);
	}
	

	/**
	 * Write lock the lock file, creating it if needed.
	 * 
	 * @return - true if the file was locked or false if it was not.
	 */
	public boolean writeLockFile() {
		// A lock that this locker holds already is kept; any other locker of the file, in this
		// program or another, fails until it is unlocked.
		if(_lockedFile != null)
			return true;
		RmaFile file = getLockFile();
		if(file == null)
			return false;
		if(Logger.canDebug("fileLocking"))
			System.out.println("writeLockFile:attempting to lock " + file.getAbsolutePath());
		if(!file.exists())
		{
			try {
				file.createNewFile();
			}catch(IOException e)
			{
				System.out.println("writeLockFile:IOException creating " + file.getAbsolutePath() + " Error:" + e );
				return false;
				
				
			}
		}
		// Writing goes to the real file, not a temporary copy, so other processes see the same
		// lock file.
		file.setWriteToTmp(false);
		// lock type 4: write lock
		FileLock lock = new FileLock(System.getProperty("user.name"), 4);
			if(file.lockFile(lock))
			{
				// Deleted at exit only while held, so neither a failed attempt nor a released lock
				// removes the lock file of the program that holds the lock.
				HELD_LOCK_FILES.add(file);
				if(Logger.canDebug("fileLocking"))
					System.out.println("writeLockFile:locked " + file.getAbsolutePath());
				
				// Recorded only on success, so isLocked and unlockFile reflect a held lock.
				_lockedFile = file;
				return true;
			}
		
		
	return false;
		
	}
	/**
	 * Read locks the lock file, creating it if needed.
	 * 
	 * @return true if the file was locked, or false if it was not.
	 */
	public boolean readLockFile()
	{
		RmaFile file = getLockFile();
		if(file == null)
			return false;
		if(Logger.canDebug("fileLocking"))
				System.out.println("readLockFile:locking " + file.getAbsolutePath());
		
       if(!file.exists())
       {
       	try {
       		file.createNewFile();
       	}catch (IOException e) {
    			System.out.println("readLockFile:IOException creating " + file.getAbsolutePath() + " Error:" + e );
    			return false;
       	}
       	
       		
       }
       file.setWriteToTmp(false);
       // lock type 3: read lock
       FileLock lock = new FileLock(System.getProperty("user.name"), 3);
       	if(file.lockFile(lock))
       	{
       		HELD_LOCK_FILES.add(file);
       		
       		_lockedFile = file;
       		return true;
       	}
       
       
		return false;
	}
	/**
	 * Unlocks the locked file and deletes it.
	 * 
	 * 
	 * @return false if no file is locked, the unlock failed or deleting the file threw an exception
	 */
	public boolean unlockFile()
	{
		if(this._lockedFile == null) return false;
		
		if(Logger.canDebug("fileLocking"))
					System.out.println("unlockFile:unlocking " + this._lockedFile.getAbsolutePath());
					
		// lock type 2: unlock
		FileLock lock = new FileLock(System.getProperty("user.name"), 2);
		// The threads of this program lock through the same RmaFile, so none of them takes the
		// lock between the unlock and the delete.
		synchronized(this._lockedFile)
		{
			if(this._lockedFile.unlockFile(lock))
			{

				try {
				// A failed delete still returns true because the unlock itself succeeded.
				if(this._lockedFile.delete()) {
					return true;
				} else {
					System.out.println("unlockFile:failed to delete file " + this._lockedFile.getAbsolutePath());
					return true;
				}
				} catch (Exception e) {
					System.out.println("unlockFile:exception deleting file" + e);
					return false;
				} finally {
				// Cleared whenever the unlock succeeded, whatever happened on delete.
				HELD_LOCK_FILES.remove(this._lockedFile);
				this._lockedFile = null;
				}
				
				
				
			}
		}
		
		// On a failed unlock the lock is still recorded as held.
		System.out.println("unlockFile:failed to unlock " + this._lockedFile.getAbsolutePath());
		return false;
		
	}
	
	public boolean isLocked() {
		return _lockedFile != null;
	}
	

	public RmaFile getBaseFile()
	{
		return _baseFile;
	}
	private RmaFile _baseFile;
	private RmaFile _lockedFile;
	
}
