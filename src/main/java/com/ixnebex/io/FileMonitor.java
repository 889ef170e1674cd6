package com.ixnebex.io;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

/**
 * This class monitors the files for changes and notifies
 * the listeners when the files get saved. The listeners are held
 * with weak references so they will be GC'ed when there's no
 * other refs to them.
**/
public class FileMonitor
{

    /**A timer to schedule the tasks*/
    private Timer timer;

    /**The files being monitored*/
    private Map<File, WatchedFile> watchedFiles =
            new Hashtable<File, WatchedFile>();

    /**
     * Constructor
     * @param timerPeriod the timer granularity in ms
     */
    public FileMonitor(long timerPeriod)
    {
        // A daemon timer, so monitoring never keeps the JVM alive; the first check runs at once.
        timer = new Timer(true);
        timer.schedule(new FileChangeTask(this), 0, timerPeriod);
    }

    /**
     * Stop monitoring the files for changes.
     */
    public void stop()
    {
        timer.cancel();
    }

    /**
     * Add a file to the list of files to be monitored
     * @param file the file
     * @param listener the listener
     */
    public void addFile(File file, FileListener listener)
    {
        synchronized (watchedFiles)
        {
            // One WatchedFile per File key; a second add only appends a listener and keeps the
            // first recorded time.
            WatchedFile wf = watchedFiles.get(file);
            if (wf == null)
            {
                // A missing file is recorded as -1 so that creating it later shows as a change.
                long lm = file.exists() ? file.lastModified() : -1;
                wf = new WatchedFile(this, listener, lm);
                watchedFiles.put(file, wf);
            }
            else
            {
                // Listeners are weakly held, so a listener with no other references may vanish
                // without removeListener.
                wf.listeners.add(new WeakReference(listener));
            }
        }
    }

    /**
     * Stop monitoring for changes to a file
     * @param file the file that's been monitored
     */
    public void removeFile(File file)
    {
        synchronized (watchedFiles)
        {
            watchedFiles.remove(file);
        }
    }

    /**
     * Remove a listener from a file
     * if the listener is the last one then the file
     * is removed from the watched list
     * @param file the file
     * @param listener the listener
     */
    public void removeListener(File file, FileListener listener)
    {
        synchronized (watchedFiles)
        {
            WatchedFile wf = watchedFiles.get(file);
            if (wf == null)
            {
                return;
            }
            Iterator it = wf.listeners.iterator();
            while (it.hasNext())
            {
                WeakReference ref = (WeakReference) it.next();
                FileListener l = (FileListener) ref.get();
                // Identity comparison; only the first matching reference is removed.
                if (l == listener)
                {
                    it.remove();
                    break;
                }
            }
            //if there are no more listeners then get rid of the watched file
            if (wf.listeners.size() == 0)
            {
                watchedFiles.remove(file);
            }
        }
    }

    /**
     * Update the last modified time recorded for a watched file.
     * @param file the watched file
     * @param lm the new last modified time
     */
    public void updateLastModified(File file, long lm)
    {
            synchronized(watchedFiles)
            {
                WatchedFile wf = watchedFiles.get(file);
                if (wf != null)
                {
                    wf.lastModified = lm;
                }
            }
    }
    public static void main(String[] args)
    {
        FileMonitor fm = new FileMonitor(1000);
        fm.addFile(new File("/dev/apps/bob"), new ConsoleFileListener(fm, null));
       fm.addFile(new File("/dev/apps/foo"), new ConsoleFileListener(fm, null));
       fm.addFile(new File("/dev/apps/"), new ConsoleFileListener(fm, null));

       // Busy loop keeps the process alive, since the timer thread is a daemon.
       while (true)
       {

       }
    }

    static Map getWatchedFiles(FileMonitor monitor) {
    	return monitor.watchedFiles;
    }
}
