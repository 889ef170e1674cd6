/*
 * Receives the coordinate system dialog's result. Only for command 0 does it store the chosen
 * system on the panel and mark the enclosing parent as modified.
 */
package com.ixnebex.ui;

import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.ui.DialogListener;

import rma.util.RMAUtil;

class ProjectExtentsCrsListener
implements DialogListener
{
    final ProjectExtentsPanel panel;
    
    ProjectExtentsCrsListener(ProjectExtentsPanel panel) {
        super();
        this.panel = panel;
    }

    public void dialogActionPerformed(int cmd, CoordinateReferenceSystem value) {
        if ( cmd == 0 ) {
            panel.setCoordinateReferenceSystem(value);
            RMAUtil.setParentModified(panel);
        }
    }
}
