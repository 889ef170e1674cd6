package com.ixnebex.util;

import java.awt.Component;

import org.jdom.Element;

/**
 * The XmlUtil helpers, and a window's size and place kept as attributes of an element.
 */
public class ElementUtil extends XmlUtil {

	private ElementUtil() {
	}

	/**
	 * Sizes and places the window from the "width", "height", "positionX" and "positionY"
	 * attributes of a saved window state; missing values leave it as it is.
	 */
	public static void setWindowSizeAndLocation(Element state, Component window) {
		if (state == null || window == null) {
			return;
		}
		int width = getAttributeValueAsInt(state, "width", -1);
		int height = getAttributeValueAsInt(state, "height", -1);
		// Both sizes must be positive. A missing or non-numeric attribute reads as -1 and leaves
		// the size unchanged.
		if (width > 0 && height > 0) {
			window.setSize(width, height);
		}
		// Integer.MIN_VALUE marks a missing value, because zero and negative positions are valid
		// window positions.
		int x = getAttributeValueAsInt(state, "positionX", Integer.MIN_VALUE);
		int y = getAttributeValueAsInt(state, "positionY", Integer.MIN_VALUE);
		if (x != Integer.MIN_VALUE && y != Integer.MIN_VALUE) {
			window.setLocation(x, y);
		}
	}
}
