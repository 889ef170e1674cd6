/*
 * When run, applies the panel's refresh target as it stands at that moment, not as it was at
 * construction.
 */
package com.ixnebex.ui;

class MapPanelRefreshRunnable implements Runnable
{

    final RmaMapPanel panel;

    MapPanelRefreshRunnable(final RmaMapPanel parent)
    {
        panel = parent;
    }

    public void run()
    {
        RmaMapPanel.applyRefresh(panel, RmaMapPanel.getRefreshTarget(panel));
    }
}
