/*
 * Runnable that brings to the front the map window of the schematic held by its
 * MapSchematicFrontTask.
 */
package com.ixnebex.client;

class MapSchematicRaiseTask implements Runnable{

        final MapSchematicFrontTask task;

        MapSchematicRaiseTask(final MapSchematicFrontTask task1){
            task = task1;
        }

        @Override
        public void run() {
            MapSchematic.getMapWindow(task.schematic).toFront();
        }
    }
