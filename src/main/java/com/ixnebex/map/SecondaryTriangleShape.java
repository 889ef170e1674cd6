/*
 * Triangle symbol shape that draws exactly as the library's Triangle1Symbol and holds the
 * RmaSymbol that created it.
 */
package com.ixnebex.map;

import hec.map.LayerSymbol;

import java.awt.Color;
import java.awt.Graphics;

public class SecondaryTriangleShape 
extends LayerSymbol.Triangle1Symbol 
{
	final RmaSymbol symbol;
	
	public SecondaryTriangleShape(RmaSymbol sym)
	{
		super();
		this.symbol = sym;
	}
	
	public void draw(Graphics g, int x, int y, float siz, Color clr, 
            Color fillclr)
	{
		super.draw(g, x, y, siz, clr, fillclr);
	}

}
