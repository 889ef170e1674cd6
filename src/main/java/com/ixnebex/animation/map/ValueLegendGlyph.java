package com.ixnebex.animation.map;

import com.ixnebex.event.ValueProgressListener;
import com.ixnebex.model.NamedColor;

import hec.map.MapGlyph;
import hec.map.MapScale;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A map layer that shows one value in a box at the top left of the map, drawn with the glyph's
 * current display properties: value properties fill the box with the colour of the value, item
 * properties list their names in their colours, and the default is a grey box. The value slider
 * sets the value. Its properties list is "ValueLegend"; when none is saved it holds one value
 * entry over 0 to 100.
 */
public class ValueLegendGlyph extends MapGlyph implements DisplayPropertiesGlyph, ValueProgressListener
{
	/**
	 * The list named "ValueLegend" may already hold saved entries, hence the empty check below.
	 */
	private final DisplayPropertiesList _displayProperties = new DisplayPropertiesList("ValueLegend");
	private AbstractDisplayProperties _current;
	private int _value = 0;

	public ValueLegendGlyph()
	{
		if (_displayProperties.getDisplayList().isEmpty())
		{
			// This fallback entry is added only when no entry was saved.
			ValueDisplayProperties props = new ValueDisplayProperties("Value 0 to 100");
			props.setDisplayName(props.getName());
			props.setDefaultMin(0);
			props.setDefaultMax(100);
			_displayProperties.addProperty(props);
		}
	}

	public DisplayPropertiesList getDisplayProperties()
	{
		return _displayProperties;
	}

	public AbstractDisplayProperties getCurrentDisplayProperties()
	{
		return _current;
	}

	public void setCurrentDisplayProperties(AbstractDisplayProperties props)
	{
		_current = props;
		// A glyph not on a map has nothing to repaint.
		if (_mapPanel != null)
		{
			_mapPanel.paintMap();
		}
	}

	public void valueChanged(int value, int position)
	{
		// Only the value is shown; the position is not kept.
		_value = value;
		if (_mapPanel != null)
		{
			_mapPanel.paintMap();
		}
	}

	public void selectorWindowClosed()
	{
	}

	public void draw(Graphics g, MapScale scale)
	{
		if (_current instanceof ItemDisplayProperties)
		{
			NamedColor[] pairs = ((ItemDisplayProperties) _current).getNameColorPairs();
			for (int i = 0; i < pairs.length; i++)
			{
				g.setColor(pairs[i].getColor());
				// Each item gets a 12-pixel swatch on a 16-pixel row. For example, the third item
				// (i = 2) fills from y 42 with its name's baseline at 53.
				g.fillRect(10, 10 + i * 16, 12, 12);
				g.drawString(pairs[i].getName(), 26, 21 + i * 16);
			}
			return;
		}
		Color color = Color.LIGHT_GRAY;
		if (_current instanceof ValueDisplayProperties)
		{
			// A null colour keeps the grey box.
			Color c = ((ValueDisplayProperties) _current).getColorContour().getColor(_value);
			if (c != null)
			{
				color = c;
			}
		}
		g.setColor(color);
		g.fillRect(10, 10, 70, 30);
		g.setColor(Color.BLACK);
		g.drawRect(10, 10, 70, 30);
		g.drawString(String.valueOf(_value), 20, 30);
	}
}
