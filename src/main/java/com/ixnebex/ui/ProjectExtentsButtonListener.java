/*
 * Forwards the event to the panel's coordinate system action only when it comes from the panel's
 * coordinate system button. Events from any other source are ignored.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectExtentsButtonListener
implements ActionListener
{
    final ProjectExtentsPanel panel;
    
    ProjectExtentsButtonListener(ProjectExtentsPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        if ( e.getSource() == panel._btnCoordSystem) {
            panel.coordSystemAction(e);
        }
    }
}
