package com.ixnebex.event;

import java.util.EventListener;

import rma.lang.Modifiable;

/**
 * Listener for changes of the modified state of a Modifiable.
 */
public interface ModifiableListener extends EventListener {
	/**
	 * isModified carries the new state, so a listener need not ask the source.
	 */
	public void modifiedStateChanged(Modifiable source, boolean isModified);
}
