// Stand-in for the outside class hec.map.RotatedMapText: a text placed on the map at a screen
// point, turned by an angle (radians) and moved across its baseline by an offset; the canvas
// draws it after the layers.
package hec.map;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class RotatedMapText
{
	private final String _text;
	private final int _x;
	private final int _y;
	private final double _angle;
	private final int _offset;
	private final float _priority;
	private final Font _font;
	private final Color _color;
	private final Color _background;

	public RotatedMapText(String text, int x, int y, double angle, int offset, float priority,
		Font font, Color color, Color background, Graphics g)
	{
		_text = text;
		_x = x;
		_y = y;
		_angle = angle;
		_offset = offset;
		_priority = priority;
		_font = font != null ? font : (g != null ? g.getFont() : null);
		_color = color;
		_background = background;
	}

	float priority()
	{
		return _priority;
	}

	public void draw(Graphics g)
	{
		if (_text == null)
			return;
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			if (_font != null)
				g2.setFont(_font);
			AffineTransform at = g2.getTransform();
			at.translate(_x, _y);
			at.rotate(_angle);
			g2.setTransform(at);
			int w = g2.getFontMetrics().stringWidth(_text);
			if (_background != null)
			{
				g2.setColor(_background);
				g2.fillRect(-w / 2, _offset - g2.getFontMetrics().getAscent(), w,
					g2.getFontMetrics().getHeight());
			}
			g2.setColor(_color != null ? _color : Color.black);
			g2.drawString(_text, -w / 2, _offset);
		}
		finally
		{
			g2.dispose();
		}
	}
}
