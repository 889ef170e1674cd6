// Stand-in for the outside library class rma.swing.RmaColor: turns colours into strings and back
// (colour names such as "red", or the RGB value as an integer such as "-16776961") and gives a
// palette of distinct colours.
package rma.swing;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class RmaColor
{
	private static final String[] NAMES = {"black", "blue", "cyan", "darkGray", "gray", "green",
		"lightGray", "magenta", "orange", "pink", "red", "white", "yellow"};
	private static final Color[] COLORS = {Color.black, Color.blue, Color.cyan, Color.darkGray,
		Color.gray, Color.green, Color.lightGray, Color.magenta, Color.orange, Color.pink, Color.red,
		Color.white, Color.yellow};

	private RmaColor()
	{
	}

	/**
	 * Reads a colour name (any case, e.g. "red" or "darkGray"), an integer RGB value as written
	 * by color2String ("-16776961"), or a hex value ("#0000FF", "0x0000FF").
	 * @return the colour, or null if the string is null or not understood
	 */
	public static Color parseColorString(String str)
	{
		if (str == null) {
			return null;
		}
		String s = str.trim();
		if (s.length() == 0) {
			return null;
		}
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(s) || NAMES[i].replace("G", "_g").equalsIgnoreCase(s)) {
				return COLORS[i];
			}
		}
		try {
			if (s.startsWith("#") || s.startsWith("0x") || s.startsWith("0X")) {
				long value = Long.decode(s).longValue();
				boolean hasAlpha = s.length() > (s.startsWith("#") ? 7 : 8);
				return new Color((int) value, hasAlpha);
			}
			return new Color(Integer.parseInt(s), true);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * @return the colour's name if it is one of the named colours, otherwise its RGB value
	 */
	public static String color2String(Color color)
	{
		return color2String(color, false);
	}

	/**
	 * @param asNumber true to always write the RGB value as an integer (e.g. "-16776961" for
	 *                 blue), false to write a colour name where there is one
	 * @return the string, or "" for a null colour
	 */
	public static String color2String(Color color, boolean asNumber)
	{
		if (color == null) {
			return "";
		}
		if (!asNumber) {
			for (int i = 0; i < COLORS.length; i++) {
				if (COLORS[i].getRGB() == color.getRGB()) {
					return NAMES[i];
				}
			}
		}
		return String.valueOf(color.getRGB());
	}

	/**
	 * @return a new list of distinct colours, strong ones first, for drawing one item after
	 *         another
	 */
	public static List<Color> getColorList()
	{
		List<Color> list = new ArrayList<Color>();
		list.add(Color.red);
		list.add(Color.blue);
		list.add(new Color(0, 153, 0));
		list.add(Color.orange);
		list.add(Color.magenta);
		list.add(Color.cyan);
		list.add(new Color(153, 102, 51));
		list.add(Color.black);
		list.add(new Color(102, 0, 153));
		list.add(Color.pink);
		list.add(new Color(128, 128, 0));
		list.add(Color.gray);
		return list;
	}
}
