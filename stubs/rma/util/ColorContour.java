// Stand-in for the outside library class rma.util.ColorContour: a colour ramp over a value range
// [min, max], with brightness, saturation and a clipping colour at each end. Subclasses give the
// ramp's hue; the types the user can choose are listed by getTypes().
package rma.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import javax.swing.JPanel;

public abstract class ColorContour implements Cloneable
{
	private static final String TYPE_ATTR = "Type";
	private static final String MIN_ATTR = "MinValue";
	private static final String MAX_ATTR = "MaxValue";
	private static final String BRIGHTNESS_ATTR = "Brightness";
	private static final String SATURATION_ATTR = "Saturation";
	private static final String MIN_CLIP = "MinClip";
	private static final String MAX_CLIP = "MaxClip";

	/** The type names getTypes() offers, in the order of TYPE_CLASSES. */
	private static final String[] TYPE_NAMES = {"RGB"};
	private static final Class<?>[] TYPE_CLASSES = {RGBColorContour.class};

	private double _minValue = 0.0;
	private double _maxValue = 10.0;
	private double _brightness = 1.0;
	private double _saturation = 1.0;
	private Clipping _minClipping = new Clipping(0.0, Color.GRAY, false);
	private Clipping _maxClipping = new Clipping(10.0, Color.GRAY, false);

	/**
	 * The hue (0 to 1, as for Color.HSBtoRGB) at the given position of the ramp.
	 * @param fraction 0 at the minimum value, 1 at the maximum
	 */
	protected abstract float getHue(double fraction);

	/**
	 * The colour for a value: the clipping colour beyond an enabled clipping value, otherwise the
	 * ramp's colour, values outside [min, max] taking the colour of the nearer end.
	 * @return null for an undefined value
	 */
	public Color getColor(double value)
	{
		if (RMAConst.isUndefinedValue(value))
		{
			return null;
		}
		if (_minClipping.getEnabled() && value < _minClipping.getValue())
		{
			return _minClipping.getColor();
		}
		if (_maxClipping.getEnabled() && value > _maxClipping.getValue())
		{
			return _maxClipping.getColor();
		}
		double range = _maxValue - _minValue;
		double fraction = range == 0.0 || Double.isInfinite(range) || Double.isNaN(range) ? 0.0
			: (value - _minValue) / range;
		fraction = Math.max(0.0, Math.min(1.0, fraction));
		return new Color(Color.HSBtoRGB(getHue(fraction), (float)_saturation, (float)_brightness));
	}

	public double getMinValue()
	{
		return _minValue;
	}

	public void setMinValue(double minValue)
	{
		_minValue = minValue;
	}

	public double getMaxValue()
	{
		return _maxValue;
	}

	public void setMaxValue(double maxValue)
	{
		_maxValue = maxValue;
	}

	/**
	 * @return the brightness, 0 to 1
	 */
	public double getBrightness()
	{
		return _brightness;
	}

	public void setBrightness(double brightness)
	{
		_brightness = brightness;
	}

	/**
	 * @return the saturation, 0 to 1
	 */
	public double getSaturation()
	{
		return _saturation;
	}

	public void setSaturation(double saturation)
	{
		_saturation = saturation;
	}

	/**
	 * @return the clipping below the low end (the live object, changes apply to this contour)
	 */
	public Clipping getMinClipping()
	{
		return _minClipping;
	}

	public void setMinClipping(Clipping clipping)
	{
		_minClipping = clipping;
	}

	/**
	 * @return the clipping above the high end (the live object, changes apply to this contour)
	 */
	public Clipping getMaxClipping()
	{
		return _maxClipping;
	}

	public void setMaxClipping(Clipping clipping)
	{
		_maxClipping = clipping;
	}

	/**
	 * Copies this contour's range, brightness, saturation and clippings into another contour
	 * (of any type).
	 */
	public void copyInto(ColorContour other)
	{
		other._minValue = _minValue;
		other._maxValue = _maxValue;
		other._brightness = _brightness;
		other._saturation = _saturation;
		other._minClipping = _minClipping.clone();
		other._maxClipping = _maxClipping.clone();
	}

	/**
	 * Adds this contour type's own controls to the panel; the observer is told of changes made
	 * through them. The ramps here have no settings beyond the common ones, so nothing is added.
	 */
	public void addExtras(JPanel panel, Observer observer)
	{
	}

	@Override
	public Object clone()
	{
		try
		{
			ColorContour copy = (ColorContour)super.clone();
			copy._minClipping = _minClipping.clone();
			copy._maxClipping = _maxClipping.clone();
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e);
		}
	}

	/*--------------------------- types ---------------------------*/

	/**
	 * @return the names of the contour types, for a chooser
	 */
	public static Object[] getTypes()
	{
		return TYPE_NAMES.clone();
	}

	/**
	 * @return the type name of a contour, or null if it isn't one of getTypes()
	 */
	public static Object getType(ColorContour contour)
	{
		if (contour == null)
		{
			return null;
		}
		for (int i = 0; i < TYPE_CLASSES.length; i++)
		{
			if (TYPE_CLASSES[i] == contour.getClass())
			{
				return TYPE_NAMES[i];
			}
		}
		return null;
	}

	/**
	 * @param type one of getTypes()
	 * @return a new contour of that type with default settings, or null for an unknown type
	 */
	public static ColorContour getInstanceForType(Object type)
	{
		if (type == null)
		{
			return null;
		}
		for (int i = 0; i < TYPE_NAMES.length; i++)
		{
			if (TYPE_NAMES[i].equals(type.toString()))
			{
				try
				{
					return (ColorContour)TYPE_CLASSES[i].getDeclaredConstructor().newInstance();
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	/*--------------------------- attributes ---------------------------*/

	/**
	 * The contour's settings as attribute names and text values, which
	 * createContourFromAttributes reads back.
	 */
	public Map<String, String> getAttributes()
	{
		Map<String, String> map = new HashMap<String, String>();
		Object type = getType(this);
		if (type != null)
		{
			map.put(TYPE_ATTR, type.toString());
		}
		map.put(MIN_ATTR, String.valueOf(_minValue));
		map.put(MAX_ATTR, String.valueOf(_maxValue));
		map.put(BRIGHTNESS_ATTR, String.valueOf(_brightness));
		map.put(SATURATION_ATTR, String.valueOf(_saturation));
		putClipping(map, MIN_CLIP, _minClipping);
		putClipping(map, MAX_CLIP, _maxClipping);
		return map;
	}

	private static void putClipping(Map<String, String> map, String prefix, Clipping c)
	{
		map.put(prefix + "Value", String.valueOf(c.getValue()));
		map.put(prefix + "Color", RMAIO.color2String(c.getColor()));
		map.put(prefix + "Enabled", String.valueOf(c.getEnabled()));
	}

	/**
	 * Builds a contour from attributes written by getAttributes. Missing or unreadable values
	 * keep the defaults; a missing or unknown type gives the first type.
	 * @param attributes attribute names to values (their text is used)
	 */
	public static ColorContour createContourFromAttributes(Map attributes)
	{
		Object type = attributes == null ? null : attributes.get(TYPE_ATTR);
		ColorContour contour = getInstanceForType(type);
		if (contour == null)
		{
			contour = getInstanceForType(TYPE_NAMES[0]);
		}
		if (attributes == null)
		{
			return contour;
		}
		contour._minValue = number(attributes, MIN_ATTR, contour._minValue);
		contour._maxValue = number(attributes, MAX_ATTR, contour._maxValue);
		contour._brightness = number(attributes, BRIGHTNESS_ATTR, contour._brightness);
		contour._saturation = number(attributes, SATURATION_ATTR, contour._saturation);
		readClipping(attributes, MIN_CLIP, contour._minClipping);
		readClipping(attributes, MAX_CLIP, contour._maxClipping);
		return contour;
	}

	private static double number(Map attributes, String key, double defaultValue)
	{
		Object o = attributes.get(key);
		return o == null ? defaultValue : RMAIO.parseDouble(o.toString(), defaultValue);
	}

	private static void readClipping(Map attributes, String prefix, Clipping c)
	{
		c.setValue(number(attributes, prefix + "Value", c.getValue()));
		Object color = attributes.get(prefix + "Color");
		if (color != null)
		{
			String[] rgb = color.toString().split(",");
			if (rgb.length == 3)
			{
				int r = RMAIO.parseInt(rgb[0], -1);
				int g = RMAIO.parseInt(rgb[1], -1);
				int b = RMAIO.parseInt(rgb[2], -1);
				if (r >= 0 && r < 256 && g >= 0 && g < 256 && b >= 0 && b < 256)
				{
					c.setColor(new Color(r, g, b));
				}
			}
		}
		Object enabled = attributes.get(prefix + "Enabled");
		if (enabled != null)
		{
			c.setEnabled(Boolean.parseBoolean(enabled.toString().trim()));
		}
	}
}
