/*
 * Runs the map schematic dialog's windowClosing step once its internal frame has closed.
 */
package com.ixnebex.editors;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class MapSchematicFrameListener extends InternalFrameAdapter {
  final MapSchematicDialog mapSchematicDialog;

  MapSchematicFrameListener(MapSchematicDialog dialog) {
    mapSchematicDialog = dialog;
  }

  @Override
  public void internalFrameClosed(InternalFrameEvent e) {
    mapSchematicDialog.windowClosing();
  }
}
