/*
 * When the selected tab of the properties dialog changes, tells the newly selected page that it
 * was opened.
 */
package com.ixnebex.ui;

import com.ixnebex.client.PropertiesPage;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ProjectPropertiesTabListener
implements ChangeListener
{
    final ProjectPropertiesDialog dialog;
    
    ProjectPropertiesTabListener(ProjectPropertiesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void stateChanged(ChangeEvent e) {
        // Every tab component must be a PropertiesPage; any other component makes this cast throw,
        // and an empty selection gives null.
        PropertiesPage pg = (PropertiesPage)ProjectPropertiesDialog.getTabbedPane(dialog).getSelectedComponent();
        pg.tabOpened();
    }
}
