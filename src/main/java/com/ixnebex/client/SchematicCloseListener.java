/*
 * When a map schematic starts closing, each glyph on its panel whose map is a modified Manager is
 * offered for saving. The browser's project-save prompt is tried first. If it returns false, a
 * per-manager Yes/No dialog decides, and a true answer from either saves that manager's data.
 */
package com.ixnebex.client;

import com.ixnebex.model.Manager;

import hec.map.MapGlyph;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Offers to save modified managers when the map schematic is closing.
 *
 */

class SchematicCloseListener
    extends InternalFrameAdapter {

  final MapSchematic schematic;

  SchematicCloseListener(MapSchematic  schematic){
    this.schematic = schematic;
  }

  public void internalFrameClosing(InternalFrameEvent evt){
    List l = schematic.getMapPanel().managerGlyphList();
    for (int z = 0; z < l.size(); z++) {
      MapGlyph mg = (MapGlyph) l.get(z);
      if (mg != null) {
        if ( (mg.getMap() instanceof Manager)) {
          Manager manager = (Manager) mg.getMap();
          if (manager.isModified()) {
            // Nothing is offered or saved while the browser frame is hidden; the prompts repeat
            // for every modified manager found.
            if (Browser.getBrowserFrame().isVisible()) {
              boolean saveProject = Browser.getBrowserFrame().askUserToSaveProject();

              if (!saveProject) {
                saveProject = JOptionPane.showConfirmDialog(schematic,
                    Localizer.getI18n("MapSchematic.SaveManagerMsg").format(manager.getName()),
                    Localizer.getI18n("MapSchematic.SaveManagerMsgTitle").getText(),
                    JOptionPane.YES_NO_OPTION
                    ) == JOptionPane.YES_OPTION;
              }

              if (saveProject) {
                manager.saveData();
              }
            }
          }
        }
      }
    }
  }

}
