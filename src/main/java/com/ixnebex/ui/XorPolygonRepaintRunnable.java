/*
 * Draws the invoke thread's four-point polygon in XOR mode on the buffered graphics and then
 * paints the image; running it again over the same coordinates erases the polygon.
 */
package com.ixnebex.ui;

import java.awt.Color;
import java.awt.Graphics;

class XorPolygonRepaintRunnable implements Runnable
{

    final RmaMapPanelInvokeThread state;

    XorPolygonRepaintRunnable(final RmaMapPanelInvokeThread parent)
    {
        state = parent;
    }

    public void run()
    {
        Graphics g = state.panel.viewport().getBufferedGraphics();
        g.setXORMode(new Color(255, 255, 255));
        g.drawPolygon(state.xs, state.ys, 4);
        // Restoring paint mode stops later drawing on this shared graphics from using XOR.
        g.setPaintMode(); //turn off xor
        state.panel.paintImage();
    }
}
