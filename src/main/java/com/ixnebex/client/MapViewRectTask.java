package com.ixnebex.client;

import hec.map.LocalRect;

/*
 * Sets the view rectangle of the schematic's map panel.
 */
class MapViewRectTask implements Runnable{

    final LocalRect rect;
    final MapSchematic schematic;


    MapViewRectTask( final MapSchematic schematic1,final LocalRect rect1 ){
        schematic = schematic1;
        rect = rect1;
    }

    @Override
    public void run() {
        // Sets the visible map area to the given local rectangle.
        schematic.getMapPanel().scale().setViewRect(rect);
    }
}
