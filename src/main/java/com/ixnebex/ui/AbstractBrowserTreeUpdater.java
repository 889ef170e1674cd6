/*
 * Runnable queued by the selection listener. When run, it reaches the tree through that listener
 * and asks the tree to rebuild its content tree.
 */
package com.ixnebex.ui;

class AbstractBrowserTreeUpdater implements Runnable
{
	AbstractBrowserTreeUpdater(final AbstractBrowserTreeSelectionListener abstractBrowserTreeSelectionListener)
	{
		this.owner = abstractBrowserTreeSelectionListener;
	}

	public void run()
	{
		this.owner.tree.updateContentTree();
	}

	final AbstractBrowserTreeSelectionListener	owner;
}
