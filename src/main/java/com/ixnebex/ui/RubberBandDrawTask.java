/*
 * Moves the four-point marker of an RmaMapPanelInvokeThread in the viewport's buffered graphics.
 * The old outline is drawn again in XOR mode, the vertices are shifted around the current point,
 * the shape is filled in normal paint mode, and the panel image is repainted.
 */
package com.ixnebex.ui;

import java.awt.Color;
import java.awt.Graphics;

class RubberBandDrawTask implements Runnable
{
	final RmaMapPanelInvokeThread polygon;

	RubberBandDrawTask(RmaMapPanelInvokeThread polygon)
	{
		this.polygon = polygon;
	}

	public void run()
	{
		Graphics g2 = polygon.panel.viewport().getBufferedGraphics();
		g2.setXORMode(new Color(255, 255, 255));
		g2.drawPolygon(polygon.xs, polygon.ys, 4);
		g2.setPaintMode();
		// Only xs[0], ys[1], xs[2] and ys[3] change here; for a point at (10,10) they become 8,
		// 12, 12 and 8.
		polygon.xs[0] = polygon.point.x - 2;
		polygon.ys[1] = polygon.point.y + 2;
		polygon.xs[2] = polygon.point.x + 2;
		polygon.ys[3] = polygon.point.y - 2;
		g2.fillPolygon(polygon.xs, polygon.ys, 4);
		polygon.panel.paintImage();
	}
}
