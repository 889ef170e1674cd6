/*
 * Runs the tab's copy-content-tree-label action on each action event, whatever its source.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectTabCopyListener
implements ActionListener
{
    final ProjectTab tab;
    
    ProjectTabCopyListener(ProjectTab tab) {
        super();
        this.tab = tab;
    }
    
    public void actionPerformed(ActionEvent evt) {
        tab.copyContentTreeLabelAction( );
    }
}
