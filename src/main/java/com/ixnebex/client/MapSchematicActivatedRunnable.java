package com.ixnebex.client;

/**
 * Run after a map window is activated: the browser marks the window's maps and managers and tells
 * its map window listeners (the Maps tab, the trees).
 */
class MapSchematicActivatedRunnable implements Runnable
{
	final MapSchematicFrameListener listener;

	MapSchematicActivatedRunnable(MapSchematicFrameListener l)
	{
		listener = l;
	}

	public void run()
	{
		BrowserFrame frame = Browser.getBrowserFrame();
		// When there is no browser frame the activation marks nothing and tells no listeners.
		if (frame != null)
			frame.updateActiveNodes(listener.schematic);
	}
}
