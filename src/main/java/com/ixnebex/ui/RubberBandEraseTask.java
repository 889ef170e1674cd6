/*
 * Runnable that draws the marker outline twice in XOR mode into the viewport's buffered graphics,
 * then repaints the panel image.
 */
package com.ixnebex.ui;

import java.awt.Color;
import java.awt.Graphics;

class RubberBandEraseTask implements Runnable
{
	final RmaMapPanelInvokeThread polygon;

	RubberBandEraseTask(RmaMapPanelInvokeThread polygon)
	{
		this.polygon = polygon;
	}

	public void run()
	{
		Graphics g2 = polygon.panel.viewport().getBufferedGraphics();
		g2.setXORMode(new Color(255, 255, 255));
		g2.drawPolygon(polygon.xs, polygon.ys, 4);
		// A second XOR draw of the same outline restores the pixels the first one changed.
		g2.drawPolygon(polygon.xs, polygon.ys, 4);
		g2.setPaintMode();
		polygon.panel.paintImage();
	}
}
