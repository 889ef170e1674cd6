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
        // Only the selection half of a change updates the view extents.
        if (event.getStateChange() == ItemEvent.DESELECTED) return;
        this.dialog.updateViewExtents();
    }
}
