/*
 * Runnable that scrolls the project tree to whichever path is selected at the moment it runs.
 */
package com.ixnebex.ui;

class ProjectTreeSelectionScrollRunnable implements Runnable
{
	ProjectTreeSelectionScrollRunnable(final ProjectTree projectTree)
	{
		this.tree = projectTree;
	}

	public void run()
	{
		this.tree.scrollPathToVisible(this.tree.getSelectionPath());
	}

	final ProjectTree tree;
}
