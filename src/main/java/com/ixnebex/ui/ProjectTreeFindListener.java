/*
 * Connects the project tree to a find dialog. A forward search passes every option to the tree's
 * find, while selectLastRecord finds nothing and returns false.
 */
package com.ixnebex.ui;

import rma.swing.FindListener;

class ProjectTreeFindListener implements FindListener
{
	ProjectTreeFindListener(final ProjectTree projectTree)
	{
		this.tree = projectTree;
	}

	public boolean selectFirstRecord(final String text, final boolean caseSens,
									 final boolean wholeWords,
									 final boolean wrap)
	{
		return this.tree.find(text, caseSens, wholeWords, wrap);
	}

	public boolean selectLastRecord(final String text, final boolean caseSens,
									final boolean wholeWords)
	{
		return false;
	}

	final ProjectTree tree;
}
