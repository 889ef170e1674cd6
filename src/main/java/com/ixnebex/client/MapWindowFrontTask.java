/*
 * Runnable that brings the map window held by its MapWindowRaiseTask to the front, then activates
 * that window in the task's schematic.
 */
package com.ixnebex.client;

class MapWindowFrontTask implements Runnable {

    final MapWindowRaiseTask task;

    MapWindowFrontTask(final MapWindowRaiseTask task1) {
        task = task1;
    }

    @Override
    public void run() {
        task.mapWindow.toFront();
        MapSchematic.activateMapWindow(task.schematic, task.mapWindow);
    }
}
