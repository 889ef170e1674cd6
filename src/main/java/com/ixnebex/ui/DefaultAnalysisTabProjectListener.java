/*
 * Keeps the analysis tab's buttons in step with the project's state. Closing a project disables
 * them. Opening one enables them only when the browser frame reports an analysis group class. Null
 * slots in the button array are skipped, and load, save and child-project events change nothing.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;

class DefaultAnalysisTabProjectListener implements ProjectListener
{
	public DefaultAnalysisTabProjectListener(final DefaultAnalysisTab tab)
	{
		super();
		this.analysisTab = tab;
	}
	
	public void projectClosed(ProjectEvent event)
	{
		for (int i = 0; i < this.analysisTab._analysisButtons.length; i++)
		{
			if (this.analysisTab._analysisButtons[i] != null) this.analysisTab._analysisButtons[i].setEnabled(false);
		}
	}

	public void projectOpened(ProjectEvent event)
	{
		// Read once per event; a null result sets every non-null button to disabled.
		final Class grpClass = Browser.getBrowserFrame().getAnalysisGroupClass();
		// enable the buttons only when an analysis group class is defined
		for (int i = 0; i < this.analysisTab._analysisButtons.length; i++)
		{
			if (this.analysisTab._analysisButtons[i] != null) this.analysisTab._analysisButtons[i].setEnabled(grpClass != null);
		}
	}
	
	public void projectLoaded(ProjectEvent event)
	{
	}

	public void projectSaved(ProjectEvent event)
	{
	}

	public void childProjectClosed(ProjectEvent event)
	{
	}

	public void childProjectOpened(ProjectEvent event)
	{
	}

	final DefaultAnalysisTab analysisTab;
}
