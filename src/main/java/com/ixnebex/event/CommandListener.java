package com.ixnebex.event;

import java.util.EventListener;

/**
 * Listener for the undo and redo stacks of a CommandManager.
 */
public interface CommandListener extends EventListener {
	/**
	 * Both methods pass the sizes of the two stacks after the change.
	 */
	public void commandAdded(int undoStackSize, int redoStackSize);

	public void redoAdded(int undoStackSize, int redoStackSize);
}
