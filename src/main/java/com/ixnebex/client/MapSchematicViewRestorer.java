/*
 * Restores a map schematic's view from saved state. The zoom comes from the element's zoom
 * attribute (default 0.0) and the origin from the given point.
 */
package com.ixnebex.client;

import com.ixnebex.util.ElementUtil;

import hec.map.WorldPt;

import org.jdom.Element;

class MapSchematicViewRestorer implements Runnable {
	final MapSchematic schematic;
	final Element element;
	final WorldPt point;

	MapSchematicViewRestorer(MapSchematic ms, Element e, WorldPt p) {
		schematic = ms;
		element = e;
		point = p;

	}

	public void run() {
		double scaleValue = ElementUtil.getAttributeValueAsDouble(element, "zoom", 0.0);
		schematic.getMapPanel().scale().setZoom(scaleValue);
		schematic.getMapPanel().scale().setOrigin(point);
	}
}
