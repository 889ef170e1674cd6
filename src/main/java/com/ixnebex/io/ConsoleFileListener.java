/*
 * Prints each changed file to standard output. It is built through the package-level constructor,
 * whose ConstructorTag may be null, and keeps the given monitor.
 */
package com.ixnebex.io;

import java.io.File;

/**
 * Listener that prints out the changed file.
 */
class ConsoleFileListener implements FileListener
{
    private ConsoleFileListener(FileMonitor fm)
    {
        monitor = fm;
    }
    @Override
    public void fileChanged(File file)
    {
        System.out.println("File changed: " + file);
    }
    ConsoleFileListener(FileMonitor fm, ConstructorTag tag)
    {
        this(fm);
    }
    final FileMonitor monitor;
}
