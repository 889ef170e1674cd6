// Stand-in for the outside class hec.map.AbstractLegendItem: a legend box drawn on a map. Its
// place and size (_x, _y, _width, _height) follow setBounds; _dirty tells a subclass that a cached
// image must be redrawn.
package hec.map;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public abstract class AbstractLegendItem extends JComponent
{
	private static final long serialVersionUID = 1L;

	protected int _x;
	protected int _y;
	protected int _width;
	protected int _height;
	protected boolean _dirty = true;
	private String _legendTitle;

	protected AbstractLegendItem()
	{
	}

	public abstract void draw(Graphics g, MapScale scale);

	/** Draws a one pixel black frame around the legend box. */
	protected void drawBorder(Graphics g)
	{
		g.setColor(Color.black);
		g.drawRect(_x, _y, _width - 1, _height - 1);
	}

	public String getLegendTitle()
	{
		return _legendTitle;
	}

	public void setLegendTitle(String title)
	{
		_legendTitle = title;
		_dirty = true;
	}

	public boolean isDirty()
	{
		return _dirty;
	}

	@SuppressWarnings("deprecation")
	public void reshape(int x, int y, int width, int height)
	{
		super.reshape(x, y, width, height);
		if (x != _x || y != _y || width != _width || height != _height)
			_dirty = true;
		_x = x;
		_y = y;
		_width = width;
		_height = height;
	}
}
