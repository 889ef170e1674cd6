/*
 * Polls a FileMonitor's watched-file table on each timer run. For each file it compares the
 * current modification time with the stored one; on a difference it stores the new time and calls
 * fileChanged on each listener that is still reachable.
 */
package com.ixnebex.io;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

/** Checks for changes in the list of files being monitored
*/
class FileChangeTask extends TimerTask
{
  final FileMonitor watcher;

  public FileChangeTask(FileMonitor watcher)
  {
    this.watcher= watcher;
  }

  public void run()
  {
    long lastModified;
    long tmpLastModified;
    // Keys come from a copy, so the loop walks a fixed set, while each entry is still read from
    // the live map under its lock.
    Set  keys= new HashMap(FileMonitor.getWatchedFiles(watcher)).keySet();
    synchronized (FileMonitor.getWatchedFiles(watcher))
    {
      for (Iterator i= keys.iterator(); i.hasNext();)
      {
        File f= (File) i.next();
        WatchedFile wf= (WatchedFile) FileMonitor.getWatchedFiles(watcher).get(f);
        lastModified= wf.lastModified;
        // A missing file counts as -1, so deleting or re-creating a file both register as a
        // change.
        tmpLastModified= (f.exists() ? f.lastModified(): -1L);
        if (tmpLastModified != lastModified)
        {
          lastModified= tmpLastModified;
          wf.lastModified= lastModified;
          // Walking backward lets cleared weak references be removed without shifting indices
          // still to be visited.
          for (int j= wf.listeners.size()-1; j >= 0; j--)
          {
            FileListener listener= (FileListener) ((WeakReference) wf.listeners.get(j)).get();
            if (listener == null)
            {
              // The listener has been garbage collected. Remove it from the listener list.
              wf.listeners.remove(j);
            }
            else
              listener.fileChanged(f);
          }
        }
      }
    } // sync watcher
  }
}
