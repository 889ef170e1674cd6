package com.ixnebex.io;

/**
 * Change listener that prints out change.
 */
final class ConsoleChangeListener implements FileChangedListener {
    /**
     * Prints the holder's file on each change.
     */
    @Override
    public void fileChanged(FileHolder holder) {
        System.out.println("fileChanged:file changed " + holder.getFile());
    }
}
