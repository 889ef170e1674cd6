/*
 * Runnable that queues a MapSchematicRaiseTask on the AWT event queue, which later brings the
 * schematic's map window forward.
 */
package com.ixnebex.client;

import java.awt.EventQueue;

class MapSchematicFrontTask implements Runnable {

    final MapSchematic schematic;

    MapSchematicFrontTask(final MapSchematic mapSchematic) {
        schematic = mapSchematic;
    }

    @Override
    public void run() {
        EventQueue.invokeLater(new MapSchematicRaiseTask(this));
    }
}
