/*
 * Brings the map window given at construction to the front each time the task runs.
 */
package com.ixnebex.client;

class MapWindowToFrontRunnable implements Runnable {
    final MapWindowImpl mapWindow;

    MapWindowToFrontRunnable(final MapWindowImpl mapWindow) {
        this.mapWindow = mapWindow;
    }

    public void run() {
        this.mapWindow.toFront();
    }
}
