/*
 * Connects a find dialog to the content tree. A first-record search passes all four options to
 * tree.find, while selectLastRecord reports no match for every input.
 */
package com.ixnebex.ui;

import rma.swing.FindListener;

class ContentTreeFindListener implements FindListener
{
	final ContentTree tree;

	ContentTreeFindListener(ContentTree tree)
	{
		this.tree = tree;
	}

	public boolean selectFirstRecord(String search, boolean selectFirst, boolean matchCase, boolean findForward)
	{
		return tree.find(search, selectFirst, matchCase, findForward);
	}

	public boolean selectLastRecord(String search, boolean matchCase, boolean findForward)
	{
		return false;
	}
}
