/*
 * Map layer that draws the GeoLabels of one GeoLabelManager as symbols with text, tracks which
 * labels are selected, and answers hit tests for tooltips, popups and selection. Hits use a
 * tolerance in world units derived from the map scale, checking labels in list order and taking
 * the first within reach. The static block registers the layer selection panel and the drawing
 * attribute set under the "GeoLabelManager" key. Selection lives only in selectedLabels, which
 * draw reads to enlarge selected symbols.
 */
package com.ixnebex.examples.sampleApp.map;

import com.ixnebex.client.MapWindow;
import com.ixnebex.examples.sampleApp.client.GeoLabelMapMouseHandler;
import com.ixnebex.examples.sampleApp.model.GeoLabel;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.map.MapToolsGlyph;

import hec.appInterface.AppDaddy;
import hec.lang.NamedType;
import hec.map.LayerSelectionFactory;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.ModelDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSetFactory;
import hec.map.WorldPt;
import hec.map.appInterface.MapApplicationModule;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.ixnebex.map.RmaSymbol;

public class GeoLabelManagerGlyph extends MapGlyph implements MapToolsGlyph
{
	/**
	 * A set, so a label is held at most once; getSelections returns the labels in no fixed order.
	 */
	private Set<GeoLabel> selectedLabels = new HashSet<GeoLabel>();
	static {
		LayerSelectionFactory.addMapping
				(GeoLabelManagerGlyph.class.getName(), GeoLabelManagerGlyphSelection.class.getName());
		
		ModelDrawingAttributeSetFactory.addMapping
		("GeoLabelManager", GeoLabelManagerAttributeSet.class.getName());
	}
	
	public GeoLabelManagerGlyph(MapPanel mp, GeoLabelManager map)
	{
		setMapPanel(mp);
		setMap(map);
	}

	/**
	 * Indicates whether this layer is currently being displayed
	 */
	public boolean isShown() {
		ModelDrawingAttributeSet modAttributes = getAttributeSet();
		// Showing state defers to the attribute set when one exists and falls back to MapGlyph's
		// flag otherwise; setShown uses the same branch so both stay in step.
		if (modAttributes == null) {
			return super.isShown();
		} else {
			return modAttributes.isShown();
		}
	}
	
	/**
	 * Causes this layer to be shown or not.
	 * 
	 * @param shown
	 */
	public void setShown(boolean shown) {
		ModelDrawingAttributeSet modAttributes = getAttributeSet();
		if (modAttributes == null) {
			super.setShown(shown);
		} else {
			modAttributes.setShown(shown);
		}
	}

	public String getToolTipText(WorldPt wp, MouseEvent event) {
		GeoLabel geoLabel = findLabelNear(wp);
		if (geoLabel == null) return null;

		String description = geoLabel.getDescription();
		// An empty or missing description returns null rather than an empty string.
		if ((description == null) || (description.length() < 1))
			return null;
		else
			return description;
	}
	
	public void draw(Graphics g, MapScale scale) {
		MapObjectInterface mapObj = getMap();
		if (!(mapObj instanceof GeoLabelManager))  return;

		GeoLabelManager geoLabelManager = (GeoLabelManager)mapObj;

		List geoLabelList = geoLabelManager.getGeoLabelList();
		for (int i = 0; i < geoLabelList.size(); ++i) {
			GeoLabel geolabel = (GeoLabel)geoLabelList.get(i);
			drawLabel(g, scale, geolabel, selectedLabels.contains(geolabel));
		}
	}
	
	private void drawLabel(Graphics g, MapScale scale, GeoLabel geolabel, boolean selected) {
		WorldPt wp = geolabel.getWorldPt();
		int x = scale.e2x(wp.e);
		int y = scale.n2y(wp.n);
		// Selected labels get a symbol twice the size, and the text starts size pixels right of
		// the point: at x 200 it starts at 210 when selected and 205 otherwise.
		float size = selected ? 10.0f : 5.0f;
		RmaSymbol.draw(g, x, y, 0, Color.black, Color.red, size);

		String label = geolabel.getLabel();
		if (label != null) {
			g.drawString(label, (int)(x + size), y);
		}
	}

	@Override
	public boolean objectPopupMenu(LocalPt location, int modifiers) {
		GeoLabel geoLabel = findLabelAt(location);
		if (geoLabel == null) return false;
		// Delegates to the current application module, which must be a MapApplicationModule for
		// the cast to succeed.
		return ((MapApplicationModule)AppDaddy.getFrame().getCurrentModule()).objectPopupMenu(geoLabel, location);
	}

	public NamedType findObject(LocalPt location) {
		GeoLabel geoLabel = findLabelAt(location);
		return geoLabel;
	}

	private GeoLabel findLabelAt(LocalPt location) {
		WorldPt wp = _mapPanel.scale().lp2wp(location);
		return findLabelNear(wp);
	}

	private GeoLabel findLabelNear(WorldPt wp) {
		// search tolerance derived from the map's x scale
		double tolerance = 5 / _mapPanel.scale().getXScale();
		MapObjectInterface mapObj = getMap();
		if (!(mapObj instanceof GeoLabelManager))   return null;

		GeoLabelManager geoLabelManager = (GeoLabelManager)mapObj;

		List geoLabelList = geoLabelManager.getGeoLabelList();
		for (int i = 0; i < geoLabelList.size(); ++i) {
			GeoLabel geolabel = (GeoLabel)geoLabelList.get(i);
			if (wp.distToPoint(geolabel.getWorldPt()) < tolerance)
				return geolabel;
		}
		return null;
	}
	
	@Override
	public NamedType objectSelect(LocalPt location, int modifiers) {
		GeoLabel geoLabel = findLabelAt(location);
		if (geoLabel == null) return null;
		// Adds without clearing; callers such as GeoLabelMouseAdapter clear beforehand for a
		// single selection.
		selectedLabels.add(geoLabel);
		return geoLabel;
	}


	public void setSelectedGeoLabel(GeoLabel geoLabel, boolean multiSelect) {
		// With multiSelect false the set is emptied first, so a null label simply clears the
		// selection before the repaint.
		if (!multiSelect) {
			selectedLabels.clear();
		}
		if (geoLabel != null) {
			selectedLabels.add(geoLabel);
		}

		getMapPanel().paintMap();
	}

	@Override
	public NamedType[] getSelections() {
		// The array's runtime type is GeoLabel[], which GeoLabelMouseAdapter.mouseDragged checks
		// before moving labels.
		GeoLabel[] typedLabels = new GeoLabel[selectedLabels.size()];
		selectedLabels.toArray(typedLabels);
		return typedLabels;
	}

	@Override
	public void clearSelection() {
		selectedLabels.clear();
	}

	public void clearSelection(NamedType namedType) {
		selectedLabels.remove(namedType);
	}

	@Override
	public void addMapMouseHandlers(MapWindow mapWindow) {

		// The handler gets the window's MapPanel as its component, so its listeners repaint that
		// panel directly.
		GeoLabelMapMouseHandler mouseHandler = new GeoLabelMapMouseHandler(mapWindow.getMapPanel(), (GeoLabelManager)getMap());
		mapWindow.addMapMouseHandler(GeoLabel.class, mouseHandler);
	}

	@Override
	public void removeMapMouseHandlers(MapWindow mapWindow) {
		mapWindow.removeMapMouseHandler(GeoLabel.class);
	}
}
