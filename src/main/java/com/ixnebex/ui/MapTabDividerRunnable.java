/*
 * Puts the map tab's horizontal splitter divider at 30% of the split, reaching the tab through the
 * owning shown-listener.
 */
package com.ixnebex.ui;

class MapTabDividerRunnable
implements Runnable
{
    final ProjectTreeShownListener owner;
    
    MapTabDividerRunnable(ProjectTreeShownListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        MapTab.getHorizontalSplitter(owner._mapTab).setDividerLocation(0.30);
    }
}
