package com.ixnebex.client;

/**
 * Run after a map window is restored from its icon: the map is drawn again at the window's size.
 */
class MapSchematicDeiconifiedRunnable implements Runnable
{
	final MapSchematicFrameListener listener;

	MapSchematicDeiconifiedRunnable(MapSchematicFrameListener l)
	{
		listener = l;
	}

	public void run()
	{
		// The scrollbars are reset before the paint so the map is drawn for the restored window's
		// size.
		listener.schematic.getMapPanel().resetScrollbars();
		new MapPaintRunner(listener.schematic).run();
	}
}
