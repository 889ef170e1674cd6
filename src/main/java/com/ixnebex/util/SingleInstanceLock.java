package com.ixnebex.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class that uses the FileLock object to get a lock on a file to make sure
 * an instance of an application isn't already running on the local computer.
 * <p>
 * The lock is taken on the FileChannel object of a write enabled
 * FileOutputStream.
 * </p>
 */
public class SingleInstanceLock
{
  /**
   * Non-null only while this instance holds the file lock; the shutdown thread sets it back to
   * null.
   */
  private FileLock lock;
  private File lockFile;
  private UnlockShutdownThread unlockThread;
  private String appName;

  public SingleInstanceLock (String name)
  {
    appName = name;
  }

  /**
   * Tries to acquire a lock on an application specific file in the users tmp
   * directory. If the lock is acquired, the new file is marked for deletion
   * when the application ends normally and the file lock is release when the
   * application ends. We also add a hook to the runtime to make sure the file
   * and lock are handled when the application ends abnormally. If the lock is
   * already captured, we return false. Returns true if the file lock could be
   * captured.  If something fails in the locking mechanism we return true 
   * under the assumption that an exception should occur for some other reason 
   * and having multiple copies of the application running won't produce data
   * corruption because of the locking mechanism.
   * <p>
   * @return true if a lock can be acquired on the lock file, false if not and
   * true if minor exceptions occurs in the locking mechanism
   */
  public synchronized boolean checkApp ()
  {
    // A second call while the lock is still valid returns true without touching the file again.
    if (lock != null)
    {
      if (lock.isValid())
        return (true);
    }

    // create an application specific lock file
    File tempDir;
    try
    {
      // A throwaway temp file is created only to learn the temp directory, then deleted.
      File tempFile = File.createTempFile("tmp", null);
      tempDir = tempFile.getParentFile();
      tempFile.delete();
    }
    catch (IOException ie) 
    {
      Logger.getLogger(SingleInstanceLock.class.getName())
        .log(Level.WARNING, "checkApp:failed to create temp file. ", ie);
      // Failure to find the temp directory is treated as "not running" so the application can
      // still start.
      return (true);
    }

    lockFile = new File(tempDir, appName+".lck");

    // create the file channel and try to lock the file.
    FileOutputStream fos = null;
    try
    {
      // Opening the stream truncates or creates the lock file; failure is treated as "not
      // running".
      fos = new FileOutputStream (lockFile);
    }
    catch (FileNotFoundException fe)
    {
      Logger.getLogger(SingleInstanceLock.class.getName())
        .log(Level.WARNING, "checkApp:Failed to create outputstream ", fe);
      return (true);
    }
    FileChannel channel = fos.getChannel();

    try
    {
      // tryLock returns null without blocking when another process holds the lock.
      lock = channel.tryLock();
    }
    catch (OverlappingFileLockException oe) 
    {
      Logger.getLogger(SingleInstanceLock.class.getName())
        .log(Level.FINEST, 
          "Caught OverlappingFileLockException trying to lock file {0}. "
          + "This is expected if the app is already running.", lockFile.getName());
      // Within one JVM an existing lock on the same file throws instead of returning null.
      return (false);
    }
    catch (ClosedChannelException ce)
    {
      // not sure where this could occur
      Logger.getLogger(SingleInstanceLock.class.getName())
        .log(Level.WARNING, 
          "checkApp: ClosedChannelException caught trying to lock file " + 
          lockFile.getName(), ce);
      return (false);
    }
    catch (IOException ie)
    {
      Logger.getLogger(SingleInstanceLock.class.getName())
        .log(Level.WARNING, 
          "checkApp: IOException caught trying to lock file " + lockFile.getName(),
          ie);
      return (false);
    }

    if (lock != null && lock.isValid())
    {
      // The lock file is removed on a normal JVM exit.
      lockFile.deleteOnExit();
      // create the shutdown thread to clean up the lock on the file
      unlockThread = new UnlockShutdownThread(this);
      // The hook releases the lock if the JVM exits without unlock() being called.
      Runtime.getRuntime().addShutdownHook(unlockThread);
      return (true);
    }

    // A null or invalid lock means another process owns the file.
    lock = null;
    return (false);
  }

  /**
   * Cleans up the shutdown thread and unlocks the lock file. Use this when the
   * application doesn't need the lock any more but isn't going to shut down.
   */
  public void unlock()
  {
    try
    {
      if (unlockThread == null)
        unlockThread = new UnlockShutdownThread(this);
    }
    catch (OverlappingFileLockException oe) 
    {
      /* What could occur here would require manually cleanup of the lock file.
       * This might be the case when an external application has a lock on the
       * lock file.
       */
      throw (oe);
    }
    // run() is called directly on this thread, not started, so the release happens synchronously
    // and the hook is then removed.
    unlockThread.run();

    return;
  }

  public static void main (String[] args)
  {
    SingleInstanceLock lock = new SingleInstanceLock ("tester");
    boolean running = lock.checkApp();

    if (running)
    {
      Logger.getLogger(SingleInstanceLock.class.getName()).log(Level.INFO, "main:Application locked. sleeping");
      // Holds the lock until the process is killed, so a second run reports it as already running.
      while (true)
      {
        try {Thread.sleep(10000);}
        catch (InterruptedException ie) {Thread.currentThread().interrupt();}
      }
    }
    else
      Logger.getLogger(SingleInstanceLock.class.getName()).log(Level.INFO, "main:Application already running");
  }

  /**
   * Package-level accessors let UnlockShutdownThread read and clear the private fields.
   */
  static FileLock getLock (SingleInstanceLock instance)
  {
    return instance.lock;
  }

  static FileLock setLock (SingleInstanceLock instance, FileLock lock)
  {
    instance.lock = lock;
    return lock;
  }

  static File getLockFile (SingleInstanceLock instance)
  {
    return instance.lockFile;
  }

  static UnlockShutdownThread getUnlockThread (SingleInstanceLock instance)
  {
    return instance.unlockThread;
  }
}
