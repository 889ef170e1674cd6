package com.ixnebex.util;

import com.ixnebex.io.RmaFile;
import com.ixnebex.model.AbstractXMLManager;

import hec.lang.NamedType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Helpers for JDOM documents: reading and writing them, typed attribute values, and the name and
 * description of named objects.
 */
public class XmlUtil {

	private static final String NAME_ATTR = "Name";
	private static final String DESCRIPTION_ATTR = "Description";

	protected XmlUtil() {
	}

	/**
	 * @return the document in the file, or null if it cannot be read
	 */
	public static Document loadDocument(RmaFile file) {
		// A missing file gives null without a message, unlike a file that fails to parse.
		if (file == null || !file.exists()) {
			return null;
		}
		BufferedReader br = file.getBufferedReader();
		if (br == null) {
			return null;
		}
		try {
			return loadDocument(br);
		} finally {
			// The reader is closed whether or not reading worked, and an error while closing is
			// dropped.
			try {
				br.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * @return the document read, or null if it cannot be read
	 */
	public static Document loadDocument(BufferedReader reader) {
		if (reader == null) {
			return null;
		}
		try {
			// Parse and read errors are printed and turned into null, so callers cannot tell a bad
			// file from an unreadable one.
			return new SAXBuilder().build(reader);
		} catch (JDOMException | IOException e) {
			System.out.println("loadDocument:failed to read document Error:" + e);
			return null;
		}
	}

	/**
	 * @return true if the document was written into the file
	 */
	public static boolean saveDocument(Document doc, RmaFile file) {
		if (doc == null || file == null) {
			return false;
		}
		BufferedWriter bw = file.getBufferedWriter();
		if (bw == null) {
			return false;
		}
		try {
			// A write error, including one raised when close flushes the buffered writer, gives
			// false.
			new XMLOutputter(Format.getPrettyFormat()).output(doc, bw);
			bw.close();
			return true;
		} catch (IOException e) {
			System.out.println("saveDocument:failed to write " + file.getPath() + " Error:" + e);
			try {
				// Closed again on failure so the file is not left open. This second error is
				// dropped.
				bw.close();
			} catch (IOException e2) {
			}
			return false;
		}
	}

	public static boolean getAttributeValueAsBoolean(Element e, String name, boolean defaultValue) {
		String value = e == null ? null : e.getAttributeValue(name);
		if (value == null) {
			return defaultValue;
		}
		value = value.trim();
		// Only "true" or "false" are read, in any case and trimmed. Anything else, such as "yes",
		// gives the default.
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		return "false".equalsIgnoreCase(value) ? false : defaultValue;
	}

	public static int getAttributeValueAsInt(Element e, String name, int defaultValue) {
		String value = e == null ? null : e.getAttributeValue(name);
		try {
			// Trimmed before parsing, so " 12 " reads as 12, while "12.5" or an empty value gives
			// the default.
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	public static float getAttributeValueAsFloat(Element e, String name, float defaultValue) {
		String value = e == null ? null : e.getAttributeValue(name);
		try {
			return value == null ? defaultValue : Float.parseFloat(value.trim());
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	public static double getAttributeValueAsDouble(Element e, String name, double defaultValue) {
		String value = e == null ? null : e.getAttributeValue(name);
		try {
			// "NaN" and "Infinity" parse as doubles, so they come back instead of the default.
			return value == null ? defaultValue : Double.parseDouble(value.trim());
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	public static void setAttributeValueAsDouble(Element e, String name, double value) {
		// String.valueOf writes a form that parses back to the same double, for example 0.1 as
		// "0.1" and 1e10 as "1.0E10".
		e.setAttribute(name, String.valueOf(value));
	}

	/**
	 * Sets each entry of the map as an attribute of the element.
	 */
	public static void addAttributes(Element e, Map<String, String> attributes) {
		if (e == null || attributes == null) {
			return;
		}
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			if (entry.getKey() != null && entry.getValue() != null) {
				// An attribute already on the element with the same name is replaced.
				e.setAttribute(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * @param attributes the JDOM Attributes of an element
	 * @return the attribute values by name
	 */
	public static Map<String, String> attributeListToMap(List attributes) {
		Map<String, String> map = new HashMap<String, String>();
		if (attributes != null) {
			for (Iterator it = attributes.iterator(); it.hasNext();) {
				Attribute a = (Attribute) it.next();
				// The key is the local name, so attributes with the same local name in different
				// namespaces collide and the later one wins.
				map.put(a.getName(), a.getValue());
			}
		}
		return map;
	}

	/**
	 * Writes the name and description of the object as attributes.
	 */
	public static void saveNamedType(Element e, NamedType namedType) {
		// A null name or description leaves that attribute as it was.
		setNameAndDescription(e, namedType.getName(), namedType.getDescription());
	}

	/**
	 * Reads the name and description of the object from the attributes written by
	 * saveNamedType.
	 */
	public static void loadNamedType(Element e, NamedType namedType) {
		// A missing attribute leaves the object's value unchanged rather than clearing it.
		if (e.getAttributeValue(NAME_ATTR) != null) {
			namedType.setName(e.getAttributeValue(NAME_ATTR));
		}
		if (e.getAttributeValue(DESCRIPTION_ATTR) != null) {
			namedType.setDescription(e.getAttributeValue(DESCRIPTION_ATTR));
		}
	}

	private static void setNameAndDescription(Element e, String name, String description) {
		if (name != null) {
			e.setAttribute(NAME_ATTR, name);
		}
		if (description != null) {
			e.setAttribute(DESCRIPTION_ATTR, description);
		}
	}

	/**
	 * Writes the manager's description as the Description child of the element.
	 */
	public static void saveDescription(Element parent, AbstractXMLManager manager) {
		// Old Description children are removed first, so saving twice leaves one child, and a null
		// description leaves none.
		parent.removeChildren(DESCRIPTION_ATTR);
		String description = manager.getDescription();
		if (description != null) {
			Element d = new Element(DESCRIPTION_ATTR);
			d.setText(description);
			parent.addContent(d);
		}
	}

	/**
	 * Sets the manager's description from the Description child written by saveDescription.
	 */
	public static void setDescription(Element parent, AbstractXMLManager manager) {
		Element d = parent.getChild(DESCRIPTION_ATTR);
		if (d != null) {
			// getText is not trimmed, and an empty element sets an empty description.
			manager.setDescription(d.getText());
		}
	}
}
