package com.ixnebex.map;

import hec.map.LayerSymbol;

import java.awt.Color;
import java.awt.Graphics;

class CircleShape 
extends LayerSymbol.LayerSymbolShape 
{

	final RmaSymbol symbol;

	CircleShape(RmaSymbol sym)
	{
		super();
		symbol = sym;
	}

	/**
	 * Draws a fixed-size 10 pixel circle centered at (x,y); the size argument is ignored.
	 */
    public void draw(Graphics g, int x, int y, float siz, Color clr,
        Color fillclr)
    {
    	int s = 10;
    	// Half the diameter, so the corner is at (x-5, y-5) and the circle is centered on (x,y).
    	int t = s >> 1; // s/2
        // Fill first so the outline drawn after it stays visible.
        g.setColor(fillclr);
        g.fillOval(x - t, y - t, s, s);

        // draw circle
        g.setColor(clr);
        g.drawOval(x - t, y - t, s, s);

    }
}
