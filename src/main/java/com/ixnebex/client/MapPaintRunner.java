/*
 * Repaints a visible map schematic's panel when run, then revalidates the schematic and
 * revalidates and repaints the whole browser frame.
 */
package com.ixnebex.client;

class MapPaintRunner implements Runnable {
    final MapSchematic schematic;
    
    MapPaintRunner( MapSchematic sch ) {
	schematic = sch;
    }
    
    @Override
	synchronized public void run() {
	if ( !schematic.isVisible())
	    return;
	
	schematic.getMapPanel().paintMap();
	System.out.println(schematic.getTitle() + ".PaintRunner.run:paintMap");
	schematic.revalidate();
	Browser.getBrowserFrame().invalidate();
	Browser.getBrowserFrame().validate();
	Browser.getBrowserFrame().repaint();
    }
}
