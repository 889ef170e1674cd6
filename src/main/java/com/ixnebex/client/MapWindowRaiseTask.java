/*
 * Runnable holding a schematic and map window that, when run, queues a MapWindowFrontTask on the
 * event queue to raise and activate the window.
 */
package com.ixnebex.client;

import java.awt.EventQueue;

class MapWindowRaiseTask implements Runnable {
    final MapWindowImpl mapWindow;
    final MapSchematic schematic;

    MapWindowRaiseTask(final MapSchematic schematic1,
        final MapWindowImpl mapWindow1) {
        schematic = schematic1;
        mapWindow = mapWindow1;
    }

    @Override
    public void run() {
        EventQueue.invokeLater(new MapWindowFrontTask(this));
    }
}
