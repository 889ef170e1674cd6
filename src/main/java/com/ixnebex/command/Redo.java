package com.ixnebex.command;

/**
 * Marker interface for commands that support redo.
 */
public interface Redo {

}
