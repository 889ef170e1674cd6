/*
 * Sends every map list selection change to the tab's selection handler, including adjusting
 * events, since getValueIsAdjusting is not checked.
 */
package com.ixnebex.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MapTabSelectionListener
implements ListSelectionListener
{
    final MapTab tab;
    
    MapTabSelectionListener(MapTab tab) {
        super();
        this.tab = tab;
    }

    public void valueChanged(ListSelectionEvent e) {
        tab.mapListSelectedAction();
    }
}
