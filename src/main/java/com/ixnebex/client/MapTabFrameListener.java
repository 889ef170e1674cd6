/*
 * Forwards opening, closing and activation of internal frames to the browser's maps tab, and does
 * nothing when no tab exists. Each frame is cast to MapSchematic, so the listener suits only
 * schematic frames.
 */
package com.ixnebex.client;

import com.ixnebex.ui.MapTab;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class MapTabFrameListener extends InternalFrameAdapter {

  public MapTabFrameListener() {
  }

  public void internalFrameOpened(InternalFrameEvent evt) {
    MapTab mapsTab = Browser.getBrowserFrame().getMapsTab();
    if (mapsTab != null) {
      mapsTab.mapOpened((MapSchematic)evt.getInternalFrame());
    }
  }

  public void internalFrameClosed(InternalFrameEvent evt) {
    MapTab mapsTab = Browser.getBrowserFrame().getMapsTab();
    if (mapsTab != null) {
      mapsTab.mapClosed((MapSchematic)evt.getInternalFrame());
    }
  }

  public void internalFrameActivated(InternalFrameEvent evt) {
    MapTab mapsTab = Browser.getBrowserFrame().getMapsTab();
    if (mapsTab != null) {
      mapsTab.mapActivated((MapSchematic)evt.getInternalFrame());
    }
  }

}
