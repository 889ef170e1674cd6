/*
 * Swing icon that paints one RmaSymbol type inside a 25 by 25 pixel box, using the outline and
 * fill colors set on it.
 */
package com.ixnebex.map;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SymbolIcon 
implements Icon{

	protected float size = 15;

	protected java.awt.Color lineclr = Color.black;

	protected java.awt.Color fillclr = null;
	
	protected int symbolType = RmaSymbol.JUNCTION_SYMBOL;
	
	/**
	 * 
	 * @param symbolType one of the RmaSymbol symbol type constants
	 */
	public SymbolIcon(int symbolType)
	{
		this.symbolType = symbolType;
	}

	public void setOutlineColor(java.awt.Color color)
	{
		this.lineclr = color;
	}

	public void setFillColor(java.awt.Color color)
	{
		this.fillclr = color;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// offset the icon by 10 pixels
		int xx = x + 10;
		// The symbol is anchored 10 pixels in from the icon's corner.
		int yy = y + 10;
		
		// RmaSymbol.draw wraps the type by the number of types, so with five types a value of 7
		// draws type 2.
		RmaSymbol.draw(g, xx, yy, symbolType,
				lineclr, fillclr, size);

	}

	@Override
	public int getIconWidth() {
		return 25;
	}

	@Override
	public int getIconHeight() {
		return 25;
	}
	
	
}
