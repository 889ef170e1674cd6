package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;

import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 * when component is shown, set divider location
 * 
 *
 */
class ProjectTreeShownListener extends java.awt.event.ComponentAdapter
{

    final MapTab _mapTab;

    ProjectTreeShownListener(final MapTab parent)
    {
        _mapTab = parent;
    }

    public void componentShown(ComponentEvent e)
    {

        //set the divider location later on the event thread
        SwingUtilities.invokeLater(new MapTabDividerRunnable(this));

        // Clear the selection, then select the active MapSchematic
        // in the list if there is one.
        //
        MapSchematic activeMap = Browser.getBrowserFrame().getActiveMapWindow();
        // Clearing first means nothing stays selected when there is no active map.
        MapTab.getMapList(_mapTab).setSelectedIndex(-1);
        if (activeMap != null)
        {
            // The true flag also scrolls the list so the active map is visible.
            MapTab.getMapList(_mapTab).setSelectedValue(activeMap, true);
        }
    }
}
