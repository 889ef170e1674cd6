/*
 * Each time the action fires, refills the threads panel from the browser frame's current project.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.model.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh threads table
 * 
 *
 */
class ThreadsPanelRefreshListener implements ActionListener
{

    final ThreadsPropertiesPanel _owner;

    ThreadsPanelRefreshListener(final ThreadsPropertiesPanel owner)
    {
        _owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The project is looked up on every event rather than kept, so a refresh after switching
        // projects shows the new project.
        Project currentProject = Browser.getBrowserFrame().getCurrentProject();
        _owner.fillPanel(currentProject);
    }
}
