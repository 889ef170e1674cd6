/*
 * Adds left-button drag panning and a right-click menu for empty map areas on top of the map
 * pointer behaviour. mousePressed records the press point, mouseDragged shifts the map origin by
 * the world distance moved since the previous event, and mouseReleased ends the drag with a
 * scrollbar reset and a repaint. Menu items reach actionPerformed by action command, which opens
 * window properties, zooms to all, or duplicates, detaches or reattaches the window. Duplicating
 * builds a new MapSchematic holding the same background, regular and manager maps in the same
 * order.
 */
package com.ixnebex.map;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.MapWindow;
import com.ixnebex.client.MapWindowImpl;

import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.PointerMouseAdapter;
import hec.map.WorldPt;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Customized PointerMouseAdapter
 *
 * Pans the map while the left mouse button is dragged.
 *
 * This also adds the right click menu items for MapWindow
 */
public class RmaPointerMouseAdapter
    extends PointerMouseAdapter
    implements ActionListener{

  /**
   * Only a left press sets this, and only when both canvas and panel exist. mouseDragged pans only
   * while it is true, and mouseReleased clears it.
   */
  private boolean dragging;//this flag is set for left click pressing only
  /**
   * These point objects are reused on every event rather than allocated anew. pressPoint moves to
   * each accepted drag position, so each step measures from the previous one and not from the
   * first press.
   */
  private hec.map.LocalPt pressPoint = new hec.map.LocalPt();
  private hec.map.LocalPt dragPoint = new hec.map.LocalPt();
  private hec.map.WorldPt dragWorldPoint = new hec.map.WorldPt();
  private hec.map.WorldPt pressWorldPoint = new hec.map.WorldPt();
  private hec.map.WorldPt newOrigin = new hec.map.WorldPt();

  public RmaPointerMouseAdapter(MapPanel mapPanel,
                                MapCanvas mapCanvas)
  {
    super(mapPanel, mapCanvas);
  }

  /**
   * Builds a new popup on every call. The detach or reattach entry appears only when the
   * DetachableMapWindows setting is true, and which of the two depends on whether the enclosing
   * window is a MapWindow.
   */
  protected void handleEmptyRightClick(java.awt.event.MouseEvent e)
  {

    JPopupMenu popUp = new JPopupMenu();

    JMenuItem menuItem = new JMenuItem("Map Window Properties...");
    menuItem.setActionCommand("windowProperties");
    menuItem.addActionListener(this);
    popUp.add(menuItem);

    menuItem = new JMenuItem("Zoom to All");
    menuItem.setActionCommand("zoomToAll");
    menuItem.addActionListener(this);
    popUp.add(menuItem);
    popUp.addSeparator();

   	//now add duplicate option
    menuItem = BrowserI18n.getI18n(
        "MapSchematic.Action.Duplicate").createMenuItem();
  	menuItem.setActionCommand("duplicateWindow");
  	menuItem.addActionListener(this);
    popUp.add(menuItem);

    if(ConfigurationProperties.getBoolean("DetachableMapWindows")){
	    //we don't know if we are MapWindow or MapSchematic so use SwingUtilities
		java.awt.Window window = SwingUtilities.windowForComponent(_mapPanel);
	    //now add detach option
	    if(window instanceof MapWindow){
		    menuItem = new JMenuItem("Reattach Window");
		    menuItem.setActionCommand("reattachWindow");
		    menuItem.addActionListener(this);
		    popUp.add(menuItem);
	    }
	    else{
		    menuItem = BrowserI18n.getI18n(
			        "MapSchematic.Action.Detach").createMenuItem();
		    menuItem.setActionCommand("detachWindow");
		    menuItem.addActionListener(this);
		    popUp.add(menuItem);
	    }
    }
    int mouseX = e.getX();
    int mouseY = e.getY();
    popUp.show(_mapCanvas, mouseX, mouseY);
  }

  /**
   * Listen for event messages.
   */
  public void actionPerformed(ActionEvent ae) {
  	// Ignores sources that are not a JMenuItem. windowProperties is matched case-sensitively and
  	// returns at once, while the detach, reattach and zoom commands are matched with
  	// equalsIgnoreCase.
  	Object source = ae.getSource();
  	if (source instanceof JMenuItem) {
  		JMenuItem srcMenuItem = (JMenuItem) source;
  		if ("windowProperties".equals(srcMenuItem.getActionCommand())) {
  			{
          	Browser.getBrowserFrame().mapWindowProperties();
          	return;
  			}
  		}
  		if ("duplicateWindow".equals(srcMenuItem.getActionCommand())) {
  			duplicateWindowAction();
  		}
  		else if ("detachWindow".equalsIgnoreCase(srcMenuItem.getActionCommand())) {
  			// getAncestorOfClass gives null when the panel is not inside a MapSchematic, and the
  			// instanceof test is false for null, so nothing happens then.
  			MapSchematic mapSchematic = (MapSchematic) SwingUtilities.getAncestorOfClass(MapSchematic.class,
  					_mapPanel);
  			if(mapSchematic instanceof MapSchematic)
  				mapSchematic.detachMapAction();
  		}
  		else if ("reattachWindow".equalsIgnoreCase(srcMenuItem.getActionCommand())) {
  			// The same null handling applies when the panel is not inside a MapWindowImpl.
  			MapWindowImpl mapSchematic = (MapWindowImpl) SwingUtilities.getAncestorOfClass(MapWindowImpl.class,
  					_mapPanel);
  			if(mapSchematic instanceof MapWindowImpl)
  				mapSchematic.reattachAction();
  		}
  		else if ("zoomToAll".equalsIgnoreCase(srcMenuItem.getActionCommand())) {
  			_mapPanel.showAll();
  		}
  	}
  }

  protected void duplicateWindowAction()
  {
  	duplicateWindowAction(_mapPanel);
  }

  /**
   * Copies the window holding map into a new MapSchematic, taking title and size from the source.
   * A null map, or a window that is neither the BrowserFrame nor a MapWindow, makes no copy.
   */
  public static void duplicateWindowAction(MapPanel map){
  	if(map == null) return;

  	java.awt.Window win = SwingUtilities.windowForComponent(map);
  	String title = null;
  	Dimension d = null;
  	if(win instanceof BrowserFrame){
    	// Inside the main frame, title and size come from the frame's active map window, which is
    	// not looked up from map itself. With no active window, no copy is made.
    	MapSchematic sch = Browser.getBrowserFrame().getActiveMapWindow();
    	if (sch == null) return;
    	title = sch.getTitle();
    	d = sch.getSize();
  	}
  	else if(win instanceof MapWindow){
  		title = ((MapWindow)win).getTitle();
    	d = win.getSize();
  	}
  	else{
  		//what object are we a part of. In most cases we are a MapSchematic or a MapWindow?
  		return; //we don't support the duplicate.
  	}
    MapSchematic currentNewMap = Browser.getBrowserFrame().createMapSchematic(title);
		// the copy has the original's layers alone, not the project's default maps
		currentNewMap.getMapPanel().setBackgroundGlyphList(null);
		currentNewMap.getMapPanel().setGlyphList(null);
		currentNewMap.getMapPanel().setManagerGlyphList(null);
		java.util.List currentGlyphObjects;
		MapGlyph glyph;
		//make sure maps added in same order as original
		currentGlyphObjects = map.backGroundGlyphList();
		for(int i=0; i<currentGlyphObjects.size(); i++){
			glyph = (MapGlyph)currentGlyphObjects.get(i);
			// Visibility is copied only when addBackgroundMap reports that the map was added; a
			// false result skips the glyph lookup, and the copy lacks that map.
			if(currentNewMap.getMapPanel().addBackgroundMap(glyph.getMap()))
				currentNewMap.getMapPanel().findGlyphForMapObject(glyph.getMap()).setShown(glyph.isShown());
		}
		currentGlyphObjects = map.glyphList();
		for(int i=0; i<currentGlyphObjects.size(); i++){
			glyph = (MapGlyph)currentGlyphObjects.get(i);
			if(currentNewMap.getMapPanel().addMap(glyph.getMap()))
				currentNewMap.getMapPanel().findGlyphForMapObject(glyph.getMap()).setShown(glyph.isShown());
		}
		//add the manager maps
		currentGlyphObjects = map.managerGlyphList();
		for(int i=0; i<currentGlyphObjects.size(); i++){
			glyph = (MapGlyph)currentGlyphObjects.get(i);
			if(currentNewMap.getMapPanel().addManagerMap(glyph.getMap()))
				currentNewMap.getMapPanel().findGlyphForMapObject(glyph.getMap()).setShown(glyph.isShown());
		}
		// The copy takes the source size and is placed at 0,0. If the source was a MapWindow the
		// copy is detached too; otherwise it is just made visible.
		currentNewMap.setSize(d);
		currentNewMap.setLocation(0, 0);
		if(win instanceof MapWindow){//set on detach view
			currentNewMap.detachMapAction();
		}
		else
	    currentNewMap.setVisible(true);
	}

  public void mousePressed(java.awt.event.MouseEvent e)
  {
    // The superclass sees the press first; a pan then starts only on the left button.
    super.mousePressed(e); // also get values from parent class
    if(SwingUtilities.isLeftMouseButton(e))
    {
      if (_mapCanvas != null) {
        if (_mapPanel != null) {
          dragging = true;
          _mapCanvas.setCursor(getCursor());
          pressPoint.x = e.getX();
          pressPoint.y = e.getY();
        }
      }
    }
  }

  /**
   * Resets the scrollbars and repaints once at the end of a drag. The superclass is called last,
   * whether or not a drag was in progress.
   */
  public void mouseReleased(java.awt.event.MouseEvent e)
  {
    if (_mapCanvas != null) {
      if (_mapPanel != null) {
        if (dragging) {
          dragging = false;
          _mapCanvas.setCursor(getCursor());
          _mapPanel.resetScrollbars();
          _mapPanel.paintMap();
        }
      }
    }
    super.mouseReleased(e);
  }

  public void mouseDragged(java.awt.event.MouseEvent e)
  {
    super.mouseDragged(e); // also get values from parent class
    if (_mapCanvas != null) {
      if (_mapPanel != null) {
        if (dragging) {
          dragPoint.x = e.getX();
          dragPoint.y = e.getY();
          // A drag position outside the canvas is ignored and pressPoint stays where it was, so
          // the next in-canvas event measures from the last accepted position.
          if (!_mapCanvas.contains(dragPoint.x, dragPoint.y)) {
            return;
          }
          MapScale scale = _mapPanel.scale();
          WorldPt origin = scale.getOrigin();
          // Both points are converted with the current scale before the origin changes.
          scale.lp2wp(dragPoint, dragWorldPoint);
          scale.lp2wp(pressPoint, pressWorldPoint);
          // The origin moves by the negative of the pointer's world movement. For example, with
          // origin e 1000, a press at world e 500 and a drag to e 520, the new origin e is 1000 -
          // 20 = 980.
          newOrigin.e = origin.e - (dragWorldPoint.e - pressWorldPoint.e);
          newOrigin.n = origin.n - (dragWorldPoint.n - pressWorldPoint.n);
          // The scrollbar reset and the full paintMap wait until mouseReleased.
          _mapPanel.setOrigin(newOrigin, false);
          // Makes the current position the new reference, so the next step pans only by the newest
          // movement.
          pressPoint.x = dragPoint.x;
          pressPoint.y = dragPoint.y;
        }
      }
    }
  }
}
