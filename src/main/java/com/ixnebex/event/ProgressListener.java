package com.ixnebex.event;

import java.util.EventListener;

/**
 * Listener for a progress selector window.
 */
public interface ProgressListener extends EventListener {
	/**
	 * Takes no arguments; the listener learns only that the window closed.
	 */
	public void selectorWindowClosed();
}
