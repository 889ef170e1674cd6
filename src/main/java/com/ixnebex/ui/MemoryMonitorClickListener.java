/*
 * Toggles the memory monitor surface on each click: while surface.thread is null a click calls
 * start, otherwise it calls stop.
 */
package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MemoryMonitorClickListener extends MouseAdapter
{
	final MemoryMonitorPanel.Surface surface;

	final MemoryMonitorPanel panel;


	MemoryMonitorClickListener(MemoryMonitorPanel.Surface surface, MemoryMonitorPanel panel)
	{
		this.surface = surface;
		this.panel = panel;
	}

	public void mouseClicked(MouseEvent evt)
	{
		if (surface.thread == null)
			surface.start();
		else
			surface.stop();
	}
}
