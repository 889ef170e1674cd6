/*
 * Runs the dialog's explore-project-directory action on each action event, without looking at the
 * event's source or details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectPropertiesExploreListener
implements ActionListener
{
    final ProjectPropertiesDialog dialog;

    ProjectPropertiesExploreListener(ProjectPropertiesDialog dialog) {
        super();        
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        dialog.exploreProjectDirAction();
    }
}
