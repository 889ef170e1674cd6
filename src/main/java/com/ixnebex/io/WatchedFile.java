package com.ixnebex.io;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold the information about a file
 * being watched.
 */
class WatchedFile
{
    /**
     * Monitor that owns this entry.
     */
    final FileMonitor monitor;

    /**A list of listeners waiting on this file*/
    List<WeakReference<FileListener>> listeners;

    /**The file last modified time*/
    long lastModified;

    /**
     * Constructor
     * @param fm the owning monitor
     * @param listener the first listener
     * @param lastModified the file last modified time
     */
    public WatchedFile(FileMonitor fm, FileListener listener,
            long lastModified)
    {
        monitor = fm;
        // Starts with exactly one listener, so an entry never exists without one until removal.
        listeners = new ArrayList<WeakReference<FileListener>>();
        this.lastModified = lastModified;
        listeners.add(new WeakReference<FileListener>(listener));
    }

    /**
     * Not set by the constructor, so it stays null unless assigned elsewhere.
     */
    File file;
}
