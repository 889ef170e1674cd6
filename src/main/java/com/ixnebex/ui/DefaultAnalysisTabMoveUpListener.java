/*
 * Calls the analysis tab's moveUp for every action event it receives, and ignores the event
 * itself.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultAnalysisTabMoveUpListener implements ActionListener
{
	DefaultAnalysisTabMoveUpListener(final DefaultAnalysisTab analysisTab)
	{
		this.analysisTab = analysisTab;
	}

	public void actionPerformed(final ActionEvent e)
	{
		this.analysisTab.moveUp();
	}

	final DefaultAnalysisTab analysisTab;
}
