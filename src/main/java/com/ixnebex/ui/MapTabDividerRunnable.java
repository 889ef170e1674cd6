package com.ixnebex.ui;

class MapTabDividerRunnable
implements Runnable
{
    final MapTabComponentListener owner;
    
    MapTabDividerRunnable(MapTabComponentListener owner) {
        super();
        this.owner = owner;
    }

    /**
     * Puts the horizontal divider of the map tab at 30 percent of the split.
     */
    public void run() {
        MapTab.getHorizontalSplitter(owner.tab).setDividerLocation(0.30);
    }
}
