/*
 * Gives the content tree keyboard focus within its window whenever its selection changes, whatever
 * caused the change.
 */
package com.ixnebex.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ContentTreeFocusListener implements TreeSelectionListener
{
	final ContentTree tree;

	ContentTreeFocusListener(ContentTree tree)
	{
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent evt)
	{
		tree.requestFocusInWindow();
	}
}
