// Stand-in for the outside class hec.map.LayerSymbol: point symbols for map layers. A symbol type
// pairs a shape with whether it is filled; the shapes draw themselves centred on a screen point.
package hec.map;

import java.awt.Color;
import java.awt.Graphics;

public class LayerSymbol
{
	public LayerSymbol()
	{
	}

	/** A symbol shape; xcoord/ycoord are scratch arrays for polygon shapes. */
	public abstract static class LayerSymbolShape
	{
		protected int[] xcoord = new int[8];
		protected int[] ycoord = new int[8];

		public LayerSymbolShape()
		{
		}

		public abstract void draw(Graphics g, int x, int y, float siz, Color clr, Color fillclr);
	}

	/** An upward pointing triangle of the given size. */
	public static class Triangle1Symbol extends LayerSymbolShape
	{
		public Triangle1Symbol()
		{
		}

		public void draw(Graphics g, int x, int y, float siz, Color clr, Color fillclr)
		{
			int h = Math.max(1, Math.round(siz / 2.0f));
			xcoord[0] = x;
			ycoord[0] = y - h;
			xcoord[1] = x + h;
			ycoord[1] = y + h;
			xcoord[2] = x - h;
			ycoord[2] = y + h;
			if (fillclr != null)
			{
				g.setColor(fillclr);
				g.fillPolygon(xcoord, ycoord, 3);
			}
			if (clr != null)
			{
				g.setColor(clr);
				g.drawPolygon(xcoord, ycoord, 3);
			}
		}
	}

	/** A diversion mark: a diamond with a stem to the right. */
	public static class DiversionSymbol extends LayerSymbolShape
	{
		public DiversionSymbol()
		{
		}

		public void draw(Graphics g, int x, int y, float siz, Color clr, Color fillclr)
		{
			int h = Math.max(1, Math.round(siz / 2.0f));
			xcoord[0] = x;
			ycoord[0] = y - h;
			xcoord[1] = x + h;
			ycoord[1] = y;
			xcoord[2] = x;
			ycoord[2] = y + h;
			xcoord[3] = x - h;
			ycoord[3] = y;
			if (fillclr != null)
			{
				g.setColor(fillclr);
				g.fillPolygon(xcoord, ycoord, 4);
			}
			if (clr != null)
			{
				g.setColor(clr);
				g.drawPolygon(xcoord, ycoord, 4);
				g.drawLine(x + h, y, x + 2 * h, y);
			}
		}
	}

	/** A shape with its name and whether it is drawn filled. */
	public static class SymbolType
	{
		private final LayerSymbol _symbol;
		private final LayerSymbolShape _shape;
		private final String _name;
		private final boolean _filled;

		public SymbolType(LayerSymbol symbol, LayerSymbolShape shape, String name, boolean filled)
		{
			_symbol = symbol;
			_shape = shape;
			_name = name;
			_filled = filled;
		}

		public void draw(Graphics g, int x, int y, float siz, Color clr, Color fillclr)
		{
			if (_shape != null)
				_shape.draw(g, x, y, siz, clr, _filled ? fillclr : null);
		}
	}
}
