package com.ixnebex.map;

import hec.map.LayerSymbol;

import java.awt.Graphics;

public class RmaSymbol 
extends LayerSymbol 
{

	public static final int JUNCTION_SYMBOL = 0;
	
	public static final int REACH_SYMBOL = 1;
	
	public static final int RESERVOIR_SYMBOL = 2;
	
	public static final int DIVERSION_SYMBOL = 3;
	
	public static final int POLYGON_SYMBOL = 4;

	protected static final RmaSymbol _theRmaSymbol = new RmaSymbol();
	
	/**
	 * The order must match the type constants above: index 0 is JUNCTION_SYMBOL and index 4 is
	 * POLYGON_SYMBOL.
	 */
	protected LayerSymbolShape[] _rmaShapeArray = 
		new LayerSymbolShape[]
     {
         new CircleShape(this),
         new BarShape(this),
         new SecondaryTriangleShape(this),
         new ReversedDiversionShape(this),
         new PrimaryTriangleShape(this)

     };
	
	/**
	 * One SymbolType per shape, at the same index as its shape and type constant.
	 */
	protected SymbolType[] _rmaTypeArray = 
		new SymbolType[]
     {
         new SymbolType(this, _rmaShapeArray[0], null, true),
         new SymbolType(this, _rmaShapeArray[1], null, true),
         new SymbolType(this, _rmaShapeArray[2], null, true),
         new SymbolType(this, _rmaShapeArray[3], null, true),
         new SymbolType(this, _rmaShapeArray[4], null, true),
     };
	
	public final int typeCount = _rmaTypeArray.length;

	private RmaSymbol()
	{
		super();
 	}
	
	  /**
	    * Draw a symbol of the specified type (wrapped into the known types), at (x,y),
	    * with the given outline and fill colors.
	    * @param g The graphics object
	    * @param x X-coord of the anchor position
	    * @param y Y-coord of the anchor position
	    */
	   public static void draw(Graphics g, int x, int y, int waterObjectType,
	           java.awt.Color outlineClr, java.awt.Color fillClr, float symbolSize)
	   {
		   // Out-of-range types wrap instead of throwing. For example, 7 maps to 2, and -6 maps to
		   // 1 because the remainder is taken before abs.
		   int type = Math.abs(waterObjectType%_theRmaSymbol.typeCount);
		   _theRmaSymbol._rmaTypeArray[type].draw(g, x, y, symbolSize, outlineClr,
	               fillClr);
	   }
	   
	   public static void drawExactType(Graphics g, int x, int y, int type,
	           java.awt.Color outlineClr, java.awt.Color fillClr, float symbolSize)
	   {
		   // Unlike draw, the type is used as given, so values outside 0 to typeCount-1 throw
		   // ArrayIndexOutOfBoundsException.
		   _theRmaSymbol._rmaTypeArray[type].draw(g, x, y, symbolSize, outlineClr,
	               fillClr);
	   }

	   
}
