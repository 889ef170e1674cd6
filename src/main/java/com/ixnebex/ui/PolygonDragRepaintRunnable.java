/*
 * Moves the XOR-drawn four-point marker to the current point: it erases the old polygon by drawing
 * it again, then updates the corners, redraws it and paints the image.
 */
package com.ixnebex.ui;

import java.awt.Color;
import java.awt.Graphics;

class PolygonDragRepaintRunnable implements Runnable
{

    final RmaMapPanelInvokeThread state;

    PolygonDragRepaintRunnable(final RmaMapPanelInvokeThread parent)
    {
        state = parent;
    }

    public void run()
    {
        Graphics g = state.panel.viewport().getBufferedGraphics();
        // In XOR mode, drawing the same shape twice restores the pixels beneath it, which is how
        // the first drawPolygon erases the old marker.
        g.setXORMode(new Color(255, 255, 255));
        // erase the old polygon
        g.drawPolygon(state.xs, state.ys, 4);
        // Each corner gets only one coordinate: xs[0], ys[1], xs[2] and ys[3]. For the point
        // (100,50) these become 90, 60, 110 and 40.
        state.xs[0] = state.point.x - 10;
        state.ys[1] = state.point.y + 10;
        state.xs[2] = state.point.x + 10;
        state.ys[3] = state.point.y - 10;
        // draw the polygon around the new point
        g.drawPolygon(state.xs, state.ys, 4);
        g.setPaintMode(); //turn off xor
        state.panel.paintImage();
    }
}
