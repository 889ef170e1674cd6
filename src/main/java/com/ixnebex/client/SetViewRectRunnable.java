/*
 * Applies the stored rectangle as the view rectangle of the map window panel's scale when run.
 */
package com.ixnebex.client;

import hec.map.LocalRect;

class SetViewRectRunnable implements Runnable {
    final LocalRect rect;
    final MapWindowImpl mapWindow;

    SetViewRectRunnable(final MapWindowImpl mapWindow, final LocalRect rect) {
        this.mapWindow = mapWindow;
        this.rect = rect;
    }

    public void run() {
        this.mapWindow.getMapPanel().scale().setViewRect(this.rect);
    }
}
