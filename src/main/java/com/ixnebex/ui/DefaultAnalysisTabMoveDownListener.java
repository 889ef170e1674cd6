/*
 * Calls the analysis tab's moveDown for every action event it receives, and ignores the event's
 * contents.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultAnalysisTabMoveDownListener implements ActionListener
{
	DefaultAnalysisTabMoveDownListener(final DefaultAnalysisTab analysisTab)
	{
		this.analysisTab = analysisTab;
	}

	public void actionPerformed(final ActionEvent e)
	{
		this.analysisTab.moveDown();
	}

	final DefaultAnalysisTab analysisTab;
}
