// Stand-in for the outside library class rma.swing.ColorIcon: an Icon that paints a swatch of one
// colour with a dark outline.
package rma.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ColorIcon implements Icon
{
	private Color _color;
	private int _width = 24;
	private int _height = 12;

	public ColorIcon()
	{
	}

	/**
	 * @param color the colour to paint; null paints only the outline
	 */
	public void setColor(Color color)
	{
		_color = color;
	}

	public void setIconWidth(int width)
	{
		_width = Math.max(0, width);
	}

	public int getIconWidth()
	{
		return _width;
	}

	public int getIconHeight()
	{
		return _height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		if (_width <= 0) {
			return;
		}
		Color old = g.getColor();
		if (_color != null) {
			g.setColor(_color);
			g.fillRect(x, y, _width, _height);
		}
		g.setColor(Color.darkGray);
		g.drawRect(x, y, _width - 1, _height - 1);
		g.setColor(old);
	}
}
