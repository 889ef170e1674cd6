/*
 * Relays each tree selection change straight to the analysis tab's rowSelectionChangedAction,
 * without reading the event's paths or checking whether the selection is still adjusting.
 */
package com.ixnebex.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class AnalysisTreeSelectionListener implements TreeSelectionListener
{
	AnalysisTreeSelectionListener(final DefaultAnalysisTab analysisTab)
	{
		this.analysisTab = analysisTab;
	}

	public void valueChanged(final TreeSelectionEvent e)
	{
		this.analysisTab.rowSelectionChangedAction();
	}

	final DefaultAnalysisTab analysisTab;
}
