package com.ixnebex.client;

import com.ixnebex.map.NonExclusiveManagerGlyph;
import com.ixnebex.model.Manager;

import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;

import java.util.List;

/**
 * the class contains methods to test whether managers are compatible with the managers displayed in a map window.
 */

public class MapCompatibilityChecker {
	protected MapWindow _mapWindow;

	/**
	 *
	 * @param mapWindow MapWindow the MapWindow to check
	 */
	public MapCompatibilityChecker(MapWindow mapWindow) {
		this._mapWindow = mapWindow;
	}

	/**
	 * Check is the manager is a MapObjectInterface and if its compatible with
	 * the currently displayed managers
	 *
	 * @param m Manager the manager to check.
	 * @param dependencies List the dependencies of this Manager
	 * @return boolean
	 */
	public boolean isManagerCompatible(Manager m, List dependencies) {
		// Managers that are not map objects are never compatible, whatever their dependencies.
		if (!(m instanceof MapObjectInterface)) return false;
		if (!isManagerCompatible((MapObjectInterface) m))
			return false;
		// With a null or empty dependency list only the manager itself is checked.
		if (dependencies != null && dependencies.size() != 0) {
			for (int i = 0; i < dependencies.size(); i++) {
				Object obj = dependencies.get(i);
				// Dependencies that are not map objects are skipped, not treated as incompatible.
				if (obj instanceof MapObjectInterface) {
					if (!isManagerCompatible((MapObjectInterface) obj)) {
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Checks to see if the MapObjectInterface is compatible with the currently displayed managers.
	 * @param moi MapObjectInterface
	 * @return boolean
	 */
	public boolean isManagerCompatible(MapObjectInterface moi) {
		// A null map object is never compatible.
		if (moi == null) return false;
		MapPanel mapPanel = _mapWindow.getMapPanel();
		Object managerGlyphs[] = mapPanel.managerGlyphList().toArray();
		// none are displayed.
		if(managerGlyphs.length == 0) return true;
		String moiClass = moi.getClass().getName();
		// Lookup is by runtime class name, so a window holds one map object per class unless that
		// class's glyph is a NonExclusiveManagerGlyph.
		MapGlyph classGlyph = mapPanel.findGlyphForMapObjectClass(moiClass);
		if(classGlyph instanceof NonExclusiveManagerGlyph) return true;
		// Compatible if no glyph of this class is shown or the glyph already shows this same
		// object, compared by identity.
		if( (classGlyph != null) && (classGlyph.getMap() != moi)) return false;
		else {
			return true;
		}
	}

}
