package com.ixnebex.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Analysis tree node made by AnalysisNodeFactory for a file.
 */
public class FileAnalysisNode extends DefaultMutableTreeNode
{
	/**
	 * Starts with no user object and no children.
	 */
	public FileAnalysisNode()
	{
		super();
	}
}
