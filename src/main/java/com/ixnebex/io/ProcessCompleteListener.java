package com.ixnebex.io;

/**
 * Callback that a ProcessInfo carries for the code that runs its command; nothing in the tree
 * calls it yet, so it declares no method.
 */
public interface ProcessCompleteListener {
}
