/*
 * Forwards each tree selection change to the browser tree, queuing an AbstractBrowserTreeUpdater
 * with invokeLater so the content refresh runs on the event thread after this event has finished
 * dispatching.
 */
package com.ixnebex.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class AbstractBrowserTreeSelectionListener implements TreeSelectionListener
{
	AbstractBrowserTreeSelectionListener(final AbstractBrowserTree abstractBrowserTree)
	{
		this.tree = abstractBrowserTree;
	}

	public void valueChanged(final TreeSelectionEvent e)
	{
		e.getNewLeadSelectionPath();
		SwingUtilities.invokeLater(new AbstractBrowserTreeUpdater(this));
	}

	final AbstractBrowserTree	tree;
}
