/*
 * Applies the schematic's saved state element to its map window's size and location, then sets
 * that element to null.
 */
package com.ixnebex.client;

import com.ixnebex.util.ElementUtil;

import org.jdom.Element;

class MapSchematicLayout implements Runnable {
	final MapSchematic schematic;

	MapSchematicLayout(MapSchematic ms) {
		schematic = ms;
	}

	public void run() {
		ElementUtil.setWindowSizeAndLocation(MapSchematic.getStateElement(schematic), schematic.getMapWindow());
		MapSchematic.setStateElement(schematic, (Element) null);
	}
}
