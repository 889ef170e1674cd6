/*
 * When run, asks the project tree to rebuild its content tree.
 */
package com.ixnebex.ui;

class ProjectTreeUpdater implements Runnable
{
	ProjectTreeUpdater(final ProjectTree projectTree)
	{
		this.tree = projectTree;
	}

	public void run()
	{
		this.tree.updateContentTree();
	}

	final ProjectTree tree;
}
