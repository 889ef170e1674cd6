/*
 * Forwards internal frame events of a map schematic window. Closing calls closeWindow directly,
 * while activation and deiconifying queue runnables that run after the current event is handled.
 */
package com.ixnebex.client;

import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class MapSchematicFrameListener extends InternalFrameAdapter {
	final MapSchematic schematic;

	MapSchematicFrameListener(MapSchematic ms) {
		schematic = ms;
	}

	public void internalFrameActivated(InternalFrameEvent e) {
		SwingUtilities.invokeLater(new MapSchematicActivatedRunnable(this));
	}

	/**
	 * Nothing happens on closed; the schematic is shut down on closing instead.
	 */
	public void internalFrameClosed(InternalFrameEvent e) {
	}

	public void internalFrameClosing(InternalFrameEvent e) {
		schematic.closeWindow();
	}

	public void internalFrameDeiconified(InternalFrameEvent e) {

		SwingUtilities.invokeLater(new MapSchematicDeiconifiedRunnable(this));
	}
}
