/*
 * Mouse tool for editing GeoLabels: control plus left click adds a label at the clicked point,
 * left click selects with shift extending the selection, right click opens the popup, and a left
 * drag moves every selected label. Each action looks up the panel's GeoLabelManagerGlyph and does
 * nothing when there is none. dragAnchor carries the last drag position between mousePressed,
 * mouseDragged and mouseReleased.
 */
package com.ixnebex.examples.sampleApp.map;

import com.ixnebex.examples.sampleApp.model.GeoLabel;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapGlyph;
import hec.map.MapMouseAdapter;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

public class GeoLabelMouseAdapter extends MapMouseAdapter {

	private LocalPt dragAnchor;

	public GeoLabelMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
	{
		super(mapPanel, mapCanvas);
	}
	
	public void mouseClicked(MouseEvent event) {
		// The control test must come before the plain left-button test, since a control click also
		// satisfies that one.
		if (SwingUtilities.isLeftMouseButton(event) && event.isControlDown()) {
			addLabelAt(event);
		} else if (SwingUtilities.isLeftMouseButton(event)) {
			boolean addToSelection = event.isShiftDown();
			selectAt(event, addToSelection);
		} else if (SwingUtilities.isRightMouseButton(event)) {
			showPopupAt(event);
		}
	}
	
	
	private void addLabelAt(MouseEvent event) {
		MapScale _mapScale = _mapPanel.scale();
		int screenX = event.getX();
		int screenY = event.getY();
		// Screen pixels are converted to world easting and northing through the current scale, so
		// the label lands where the user clicked.
		double easting = _mapScale.x2e(screenX);
		double northing = _mapScale.y2n(screenY);

		MapGlyph mapGlyph = _mapPanel.findGlyphOfClass(GeoLabelManagerGlyph.class.getName());
		if (mapGlyph == null)  return;

		MapObjectInterface mapObj = mapGlyph.getMap();
		if (mapObj instanceof GeoLabelManager) {
			GeoLabelManager geoLabelManager = (GeoLabelManager)mapObj;
			GeoLabel geoLabel = new GeoLabel(easting, northing);
			geoLabelManager.addGeoLabel(geoLabel);
			_mapPanel.paintMap();
		}
	}

	
	private void showPopupAt(MouseEvent event) {
		MapGlyph mapGlyph = _mapPanel.findGlyphOfClass(GeoLabelManagerGlyph.class.getName());
		if (mapGlyph == null)  return;

		mapGlyph.objectPopupMenu(new LocalPt(event.getX(), event.getY()), event.getModifiers());
	}
	
	
	private NamedType selectAt(MouseEvent event, boolean multi) {		
		MapGlyph mapGlyph = _mapPanel.findGlyphOfClass(GeoLabelManagerGlyph.class.getName());
		if (mapGlyph == null)  return null;

		LocalPt location = new LocalPt(event.getX(), event.getY());
		int modifiers = event.getModifiers();
		
		// Clearing happens before the snapshot, so without shift the snapshot is empty and the
		// click just selects the label under the cursor.
		if (!multi) mapGlyph.clearSelection();
		NamedType[] alreadyselected = mapGlyph.getSelections();
		NamedType obj = mapGlyph.objectSelect(location, modifiers);
				
		// selecting an already selected label toggles it off
		if (Arrays.asList(alreadyselected).contains(obj)) {
			((GeoLabelManagerGlyph)mapGlyph).clearSelection(obj);
		}
		
		_mapPanel.paintMap();
		return obj;
	}


	public void mousePressed(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event) && !event.isControlDown()) {
            // No anchor is set on a control press; the first drag event then anchors itself and
            // moves nothing.
            dragAnchor = new LocalPt(event.getX(), event.getY());
        } 		
	}

	public void mouseDragged(MouseEvent event) {
   		LocalPt proposedPt = new LocalPt(event.getX(), event.getY());
		
   		// A drag with no anchor only records the position, so movement starts with the next event.
   		if (dragAnchor == null) {
   			dragAnchor = proposedPt;
   			return;
   		}
   			
   		MapGlyph mapGlyph = _mapPanel.findGlyphOfClass(GeoLabelManagerGlyph.class.getName());
   		if (mapGlyph == null)  return;

   		int modifiers = event.getModifiers();
   		NamedType[] selectedObjects = mapGlyph.getSelections();
   		
   		if (!(selectedObjects instanceof GeoLabel[]))   return;
   		GeoLabel[] objects = (GeoLabel[])selectedObjects;
   		
   		MapScale selectedMapScale = _mapPanel.scale();
   		WorldPt anchorPt = selectedMapScale.lp2wp(dragAnchor);
   		WorldPt proposedWorldPt = selectedMapScale.lp2wp(proposedPt);
   		
   		// Deltas are in world units: an anchor at (10, 20) and a pointer at (13, 18) give +3
   		// easting and -2 northing, added to each selected label's point.
   		double deltaEasting = proposedWorldPt.e - anchorPt.e;
   		double deltaNorthing = proposedWorldPt.n - anchorPt.n;
   		for (int ii = 0; ii < objects.length; ++ii) {
   			WorldPt currentPos = objects[ii].getWorldPt();
   			currentPos.e += deltaEasting;
   			currentPos.n += deltaNorthing;
   		}
   		
   		_mapPanel.paintMap();
   		
		MapObjectInterface mapObj = mapGlyph.getMap();
		if (mapObj instanceof GeoLabelManager) {
			GeoLabelManager geoLabelManager = (GeoLabelManager)mapObj;
			geoLabelManager.setModified(true);
		}
   		
   		// Moving the anchor to the current point makes each event apply only the step since the
   		// last one; keeping the old anchor would add the whole distance again on every event.
   		dragAnchor = proposedPt;
	}
	
    
    public void mouseReleased(MouseEvent event) {
        // Clearing the anchor ends the drag so the next one starts fresh.
        dragAnchor = null;
        _mapPanel.paintMap();
    }
}
