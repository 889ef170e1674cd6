/*
 * On any Observable update, ignoring its argument, refills the dialog's extents from the map
 * schematic the dialog currently holds.
 */
package com.ixnebex.editors;

import java.util.Observable;
import java.util.Observer;

class MapSchematicObserver
implements Observer {
    final MapSchematicDialog dialog;

    MapSchematicObserver(MapSchematicDialog dialog) {
        this.dialog = dialog;
    }

    public void update(Observable observable,Object arg) {
        this.dialog.fillExtents(MapSchematicDialog.getMapSchematic(this.dialog));
    }
}
