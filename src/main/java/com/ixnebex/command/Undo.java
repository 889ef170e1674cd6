package com.ixnebex.command;

/**
 * Marker interface for commands that support undo.
 */
public interface Undo {

}
