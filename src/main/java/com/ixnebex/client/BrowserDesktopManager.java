package com.ixnebex.client;

import com.ixnebex.model.Computable;

import hec.map.MapGlyph;

import java.util.List;

import javax.swing.JInternalFrame;

import rma.swing.DesktopManagerAdpater;
import rma.swing.event.DesktopManagerEvent;

/**
 * The desktop manager for the browser.
 */
class BrowserDesktopManager extends DesktopManagerAdpater {
    final BrowserFrame frame;

    BrowserDesktopManager(final BrowserFrame frame1) {
        frame = frame1;
    }

    /**
     * Invoked when a tab in the desktop window becomes
     * active.
     */
    public void frameActivated(final DesktopManagerEvent evt) {
        // The compute action is enabled only for a map schematic whose first computable manager
        // map reports that it is computable.
        JInternalFrame frame1 = evt.getInternalFrame();

        //
        // If the internal frame is not a MapSchematic then return.
        //
        if (!(frame1 instanceof MapSchematic)) {
            BrowserFrame.getComputeAction(frame)
                    .setEnabled(false);
            return;
        }

        MapSchematic schematic = (MapSchematic) frame1;
        Computable model = null;

        // Look for a computable manager map.
        List mm = schematic.getMapPanel().managerGlyphList();
        // The glyph list may be null, and then it is treated as empty.
        for (int i = 0; mm != null &&
                i < mm.size(); i++) {
            MapGlyph glyph = (MapGlyph) mm.get(i);
            if (glyph.getMap() instanceof Computable) {
                model = (Computable) glyph.getMap();
                break;
            }
        }

        if (model == null) {
            BrowserFrame.getComputeAction(frame)
                    .setEnabled(false);
            return;
        }

        BrowserFrame.getComputeAction(frame)
            .setEnabled(model.isComputable());
    }
}
