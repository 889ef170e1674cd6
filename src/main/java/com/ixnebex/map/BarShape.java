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
        xcoord[0] = (int) (x + 0);
        ycoord[0] = (int) (y + 0);
        xcoord[1] = (int) (x + w);
        ycoord[1] = (int) (y + 0);
        xcoord[2] = (int) (x + w);
        ycoord[2] = (int) (y + h);
        xcoord[3] = (int) (x + 0);
        ycoord[3] = (int) (y + h);

        // draw foreground box
        g.setColor(fillclr);
        // Fill before outline so the outline is not painted over.
        g.fillPolygon(xcoord, ycoord, 4);

        // draw outline
        g.setColor(clr);
        g.drawPolygon(xcoord, ycoord, 4);
    }
}
