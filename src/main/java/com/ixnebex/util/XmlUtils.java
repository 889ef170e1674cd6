package com.ixnebex.util;

import hec.map.WorldRect;

import org.jdom.Element;

/**
 * The XmlUtil helpers, and a world rectangle kept as attributes of an element.
 */
public class XmlUtils extends XmlUtil {

	/**
	 * Attribute names in west, south, east, north order; saveWorldRect and loadWorldRect index
	 * them the same way.
	 */
	private static final String[] RECT_ATTRS = {"RectWest", "RectSouth", "RectEast", "RectNorth"};

	private XmlUtils() {
	}

	/**
	 * Writes the rectangle as attributes of the element.
	 */
	public static void saveWorldRect(Element e, WorldRect rect) {
		e.setAttribute(RECT_ATTRS[0], String.valueOf(rect.w));
		e.setAttribute(RECT_ATTRS[1], String.valueOf(rect.s));
		e.setAttribute(RECT_ATTRS[2], String.valueOf(rect.e));
		e.setAttribute(RECT_ATTRS[3], String.valueOf(rect.n));
	}

	/**
	 * @return the rectangle written by saveWorldRect, or null if the element has none
	 */
	public static WorldRect loadWorldRect(Element e) {
		// Only RectWest marks a saved rectangle. A missing south, east or north value reads as
		// NaN.
		if (e == null || e.getAttributeValue(RECT_ATTRS[0]) == null) {
			return null;
		}
		return new WorldRect(getAttributeValueAsDouble(e, RECT_ATTRS[0], Double.NaN),
				getAttributeValueAsDouble(e, RECT_ATTRS[1], Double.NaN),
				getAttributeValueAsDouble(e, RECT_ATTRS[2], Double.NaN),
				getAttributeValueAsDouble(e, RECT_ATTRS[3], Double.NaN));
	}
}
