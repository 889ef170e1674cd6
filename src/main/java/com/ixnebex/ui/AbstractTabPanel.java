package com.ixnebex.ui;

import com.ixnebex.model.AnalysisGroup;

import javax.swing.JPanel;

/**
 *
 * Abstract JPanel that is a tab in the main JTabbedPane.
 * Provides generic interface to tab panels.
 */
public abstract class AbstractTabPanel extends JPanel
{ 
	/**
	 * Get the selected AnalysisGroup in this this tab panel.
	 * Default returns null.
	 */
	public AnalysisGroup getSelectedAnalysisGroup()
	{
		// Null means no group is selected; callers must handle it for tabs that don't override
		// this.
		return null;
	}
	
	/**
	 * Get the AnalysisTree instance
	 */
	public abstract AnalysisTree getAnalysisTree();
}
