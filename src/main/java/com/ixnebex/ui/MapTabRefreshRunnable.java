/*
 * Puts the tab's list model back on the map list, keeps the selected index, and then reruns the
 * tab's selection handler.
 */
package com.ixnebex.ui;

class MapTabRefreshRunnable
implements Runnable
{
    final MapTab tab;
    
    MapTabRefreshRunnable(MapTab tab) {
        super();
        this.tab = tab;
    }

    public void run() {
        // The index is read before setModel, because JList clears its selection when the model is
        // replaced.
        int selection = MapTab.getMapList(tab).getSelectedIndex( );
        MapTab.getMapList(tab).setModel(MapTab.getMapListModel(tab));
        MapTab.getMapList(tab).revalidate();
        MapTab.getMapList(tab).setSelectedIndex(selection);
        tab.mapListSelectedAction();        
    }
}
