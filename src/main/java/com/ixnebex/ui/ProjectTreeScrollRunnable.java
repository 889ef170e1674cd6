/*
 * When run, scrolls the project tree so that its current selection path comes into view.
 */
package com.ixnebex.ui;

class ProjectTreeScrollRunnable implements Runnable
{
	ProjectTreeScrollRunnable(final ProjectTree projectTree)
	{
		this.tree = projectTree;
	}

	public void run()
	{
		this.tree.scrollPathToVisible(this.tree.getSelectionPath());
	}

	final ProjectTree tree;
}
