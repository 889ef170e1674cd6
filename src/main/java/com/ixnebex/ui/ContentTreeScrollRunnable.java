/*
 * When run, scrolls the tree so that its current selection path is visible.
 */
package com.ixnebex.ui;

class ContentTreeScrollRunnable implements Runnable
{
	final ContentTree tree;

	ContentTreeScrollRunnable(ContentTree tree)
	{
		this.tree = tree;
	}

	public void run()
	{
		tree.scrollPathToVisible(tree.getSelectionPath());
	}
}
