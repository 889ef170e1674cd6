package com.ixnebex.ui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
        AnalysisTreeModel is the DefaultTreeModel used by an AnalysisTree.
*/
class AnalysisTreeModel extends DefaultTreeModel
{
	/**
	 * The tree this model was created for.
	 */
	final AnalysisTree analysisTree;
	/**
        Constructor calls super's constructor and keeps the owning tree.
        
        @param analysisTree tree owning this model.
        @param root of TreeNodes.
        @param asksAllowsChildren asks allows children.
     */
	public AnalysisTreeModel( AnalysisTree analysisTree, TreeNode root, boolean asksAllowsChildren)
	{
		super( root, asksAllowsChildren);
		this.analysisTree = analysisTree;
	}
	
}
