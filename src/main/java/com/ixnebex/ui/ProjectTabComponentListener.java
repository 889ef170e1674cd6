package com.ixnebex.ui;

import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

class ProjectTabComponentListener extends java.awt.event.ComponentAdapter
{

    final ProjectTab tab;

    ProjectTabComponentListener(final ProjectTab parent)
    {
        tab = parent;
    }

    /**
     * This fires each time the tab is shown, so the divider is set again on every show.
     */
    public void componentShown(ComponentEvent e)
    {
        //set the divider location later on the event thread
        SwingUtilities.invokeLater(new ProjectTabDividerRunnable(this));
    }
}
