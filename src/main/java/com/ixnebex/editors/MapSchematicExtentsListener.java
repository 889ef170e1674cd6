package com.ixnebex.editors;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MapSchematicExtentsListener
implements ItemListener {
    final MapSchematicDialog dialog;

    MapSchematicExtentsListener(MapSchematicDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent event) {
        // State change 2 is ItemEvent.DESELECTED; only the selection half of a change updates the
        // view extents.
        if (event.getStateChange() == 2) return;
        this.dialog.updateViewExtents();
    }
}
