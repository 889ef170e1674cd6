/*
 * Refills the map tab's panel whenever the project reports a map added or removed. The project and
 * map arguments are not read.
 */
package com.ixnebex.ui;

import com.ixnebex.event.ProjectMapListener;
import com.ixnebex.model.Project;

import hec.map.MapObject;

class MapTabProjectMapListener
implements ProjectMapListener
{
    final MapTab tab;
    
    MapTabProjectMapListener(MapTab tab){
        super();
        this.tab = tab;
    }
    
    public void mapAdded(Project proj, MapObject map) {
        tab.fillPanel();
    }

    public void mapRemoved(Project proj, MapObject map) {
        tab.fillPanel();
    }
}
