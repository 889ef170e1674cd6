/*
 * Chooses the map windows in which a model manager is drawn, then draws it there together with its
 * dependent managers. displayManager(Manager) stores the manager and tries the active map if that
 * map accepts the manager and its dependents. It asks before showing a duplicate, and otherwise
 * falls back to a selection dialog. displayManager(maps, manager) then clears and re-adds glyphs
 * on each chosen map. The saveLayout flag is passed only to a schematic created for a duplicate
 * display.
 */
package com.ixnebex.client;

import com.ixnebex.model.Manager;

import hec.map.MapObjectInterface;

import java.util.List;

import javax.swing.JOptionPane;

public class BasicDisplayManager {

    private Manager manager;
    /**
     * Copied onto the new schematic when the user asks for a second display of a manager that is
     * already shown.
     */
    private boolean saveLayout;

    public BasicDisplayManager() {
        super();
    }

    public void setShouldSaveLayout(boolean flag) {
      saveLayout = flag;
    }

    public boolean shouldSaveLayout() {
      return saveLayout;
    }

  /**
   *
   * @param manager Manager - the manager to display
   */
  public void displayManager(Manager manager) {
    // Stored first because displaySelectMapDialog reads this field through isMapDisplayable.
    setManager(manager);

    BrowserFrame browserFrame = Browser.getBrowserFrame();
    MapSchematic[] maps = null;
    MapSchematic mapschematic = browserFrame.getActiveMapWindow();

    if (mapschematic != null
        && mapschematic.isManagerCompatible(manager, manager.getDependentManagers())) {
      maps = new MapSchematic[] {
          mapschematic
      };
    }

    // If the active map already shows this manager, Yes opens a new empty schematic for it and No
    // cancels the whole display.
    if (maps != null && maps[0].containsMapObject( (MapObjectInterface) manager)) {
      int result = JOptionPane.showConfirmDialog(browserFrame,
                                                 Localizer.getI18n(
          "ManagerNode.MgrAlreadyDisplayed.Msg").format(manager),
                                                 Localizer.getI18n(
          "ManagerNode.MgrAlreadyDisplayed.Title").getText(),
                                                 JOptionPane.YES_NO_OPTION);

      if (result == JOptionPane.YES_OPTION) {
        maps = new MapSchematic[1];
        maps[0] = browserFrame.createMapSchematic(null);
        maps[0].setShouldSaveLayout(saveLayout);
      }
      else {
        return;
      }
    }

    if (maps == null) {
      maps = displaySelectMapDialog();
      // A cancelled or empty selection ends the call with nothing drawn.
      if (maps == null || maps.length == 0 )
        return;
    }

    displayManager(maps, manager);

    return;

  }

  protected void setManager(Manager manager) {
    this.manager = manager;
  }


  /**
   * Expects a non-empty maps array, because the last map is activated at the end. On each map, the
   * glyphs of the manager and its Manager dependents are all cleaned before any are re-added.
   * Dependents are added before the manager, and the glyph list is rebuilt before painting.
   */
  public void displayManager(MapSchematic[] maps, Manager manager) {
    if (manager == null) {
      return;
    }

    try {
      Browser.getBrowserFrame().setWaitCursor();
      List depManagers = manager.getDependentManagers();
      for (int i = 0; i < maps.length; i++) {
        maps[i].cleanGlyphs(manager);

        if (depManagers != null) {
          for (int k = 0; k < depManagers.size(); k++) {
            Object temp = depManagers.get(k);
            if (temp instanceof Manager) {
              maps[i].cleanGlyphs( (Manager) temp);
            }
          }
        }


        if (depManagers != null) {
          for (int k = 0; k < depManagers.size(); k++) {
            Object temp = depManagers.get(k);
            if (temp instanceof MapObjectInterface) {
              maps[i].addManagerMap(
                  (MapObjectInterface) temp,
                  true);
            }
          }
        }

        maps[i].addManagerMap( (MapObjectInterface) manager);
        maps[i].getMapPanel().buildGlyphList();
        Browser.getBrowserFrame().updateActiveNodes(maps[i]);
        maps[i].paintMap();

      }

      maps[maps.length - 1].activate();
    }
    finally {
      // Restores the cursor even when drawing throws.
      Browser.getBrowserFrame().setDefaultCursor();
    }
  }

  protected MapSchematic[] displaySelectMapDialog() {

    if(!isMapDisplayable()) return null;
    return Browser.getBrowserFrame().displaySelectMapDialog();

  }

  public boolean isMapDisplayable() {
    return (getManager() instanceof MapObjectInterface);
  }

  public Manager getManager() {
    return manager;
  }
}
