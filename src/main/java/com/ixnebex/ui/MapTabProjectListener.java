/*
 * Keeps the map tab's project-map listener attached to the active project. The listener is added
 * when a project is loaded and removed when it closes, so map additions and removals refresh the
 * tab only while that project is open.
 */
package com.ixnebex.ui;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;

class MapTabProjectListener
implements ProjectListener
{
    final MapTab tab;
    
    MapTabProjectListener(MapTab tab) {
        super();
        this.tab = tab;
    }

    /**
     * Opening does nothing here; attaching waits for the load event.
     */
    public void projectOpened(ProjectEvent projEvent) {        
    }

    public void projectClosed(ProjectEvent projEvent) {        
        // Null projects and those flagged as no-project are skipped on both add and remove, so the
        // two stay paired.
        if ( projEvent.getProject() != null && !projEvent.getProject().isNoProject( ) ) {
            projEvent.getProject().removeProjectMapListener(MapTab.getProjectMapListener(tab));
        }
    }

    public void projectLoaded(ProjectEvent projEvent) {
        if ( projEvent.getProject() != null && !projEvent.getProject().isNoProject( ) ) {
            projEvent.getProject().addProjectMapListener(MapTab.getProjectMapListener(tab));
        }
    }

    public void projectSaved(ProjectEvent projEvent) {        
    }

    public void childProjectOpened(ProjectEvent projEvent) {        
    }
    
    public void childProjectClosed(ProjectEvent projEvent) {        
    }
}
