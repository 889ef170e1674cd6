package com.ixnebex.map;

import hec.map.LayerSymbol;

import java.awt.Color;
import java.awt.Graphics;

class BarShape 
extends LayerSymbol.LayerSymbolShape 
{

	final RmaSymbol symbol;
	
	BarShape(RmaSymbol sym)
	{
		super();
		this.symbol = sym;;
	}
	
	/**
	 * Draws a fixed-size 20x4 pixel bar anchored at (x,y); the size argument is ignored.
	 */
    public void draw(Graphics g, int x, int y, float siz, Color clr,
        Color fillclr)
    {
        int w = 20; // width
        int h = 4; // height

        // set coordinates for foreground box
        xcoord[0] = x;
        ycoord[0] = y;
        xcoord[1] = x + w;
        ycoord[1] = y;
        xcoord[2] = x + w;
        ycoord[2] = y + h;
        xcoord[3] = x;
        ycoord[3] = y + h;

        // draw foreground box
        g.setColor(fillclr);
        // Fill before outline so the outline is not painted over.
        g.fillPolygon(xcoord, ycoord, 4);

        // draw outline
        g.setColor(clr);
        g.drawPolygon(xcoord, ycoord, 4);
    }
}
