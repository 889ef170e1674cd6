/*
 * Rebuilds the project tab's action panel after every tree selection change, including when the
 * selection is cleared.
 */
package com.ixnebex.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ProjectTabTreeSelectionListener
implements TreeSelectionListener
{
    final ProjectTab tab;
    
    ProjectTabTreeSelectionListener(ProjectTab tab) {
        super();
        this.tab = tab;
    }

    public void valueChanged(TreeSelectionEvent e) {
        tab.updateActionPanel();
    }    
}
