package com.ixnebex.util;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shutdown thread that releases the lock the SingleInstanceLock object holds
 * on its lock file and removes itself as a shutdown hook.
 */
class UnlockShutdownThread extends Thread
{
  final SingleInstanceLock lock;

  public UnlockShutdownThread(SingleInstanceLock singleinstancelock)
  {
    super("Unlock Thread");
    lock = singleinstancelock;
  }

  @Override
  public synchronized void run()
  {
    // A null lock means it was already released, so a second run does nothing.
    if (SingleInstanceLock.getLock(lock) != null)
    {
      try
      {
        SingleInstanceLock.getLock(lock).release();
        // The lock is cleared only after a successful release; on IOException it stays set.
        SingleInstanceLock.setLock(lock, null);
      }
      catch(IOException ex)
      {
        Logger.getLogger(SingleInstanceLock.class.getName()).log(Level.WARNING,
			  "run:failed to unlock file " + SingleInstanceLock.getLockFile(lock).getAbsolutePath());
      }

      try
      {
        // Fails during JVM shutdown or if the hook was never added; both cases are ignored.
        Runtime.getRuntime().removeShutdownHook(SingleInstanceLock.getUnlockThread(lock));
      }
      catch(Exception e)
      {}
    }
  }
}
