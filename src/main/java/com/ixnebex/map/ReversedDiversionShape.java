package com.ixnebex.map;

import hec.map.LayerSymbol;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Used for DIVERSION_SYMBOL, index 3 in RmaSymbol's shape table.
 */
class ReversedDiversionShape 
extends LayerSymbol.DiversionSymbol 
{

	final RmaSymbol symbol;
	
	ReversedDiversionShape(RmaSymbol sym)
	{
		super();
		this.symbol = sym;;
	}
	
	/**
	 * Draws the diversion symbol with the outline and fill colors swapped.
	 */
	public void draw(Graphics g, int x, int y, float siz, Color clr, 
            Color fillclr)
	{
		super.draw(g, x, y, siz, fillclr, clr);
	}
}
