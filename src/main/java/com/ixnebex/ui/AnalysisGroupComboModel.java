/*
 * Keeps a list model of analysis-group manager proxies in step with the current project. As a
 * static project listener it fills itself from the project's proxy list when a project opens,
 * subscribes to that project's manager events, and empties itself on close. A newly added proxy of
 * the group type is appended and selected. A deleted one is removed, and the selection falls back
 * to the first remaining entry or to null.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.event.ProjectManagerListener;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import java.util.List;

import rma.swing.list.RmaListModel;

class AnalysisGroupComboModel extends RmaListModel implements ProjectListener, ProjectManagerListener
{
	final DefaultAnalysisTab tab;

	public AnalysisGroupComboModel(DefaultAnalysisTab tab)
	{
		super(true);
		this.tab = tab;
		Project.addStaticProjectListener(this);
	}

	public void projectOpened(ProjectEvent e)
	{
		Project proj = Project.getCurrentProject();
		if (proj == null) return;

		proj.addManagerListener(this);

		List proxies = proj.getManagerProxyListForType(getManagerClass());
		if (proxies == null) return;

		addAll(proxies);
	}

	public void projectClosed(ProjectEvent e)
	{
		Project proj = Project.getCurrentProject();
		if (proj == null) return;

		proj.removeManagerListener(this);

		removeAllElements();

	}

	public void projectLoaded(ProjectEvent e)
	{
	}

	public void projectSaved(ProjectEvent e)
	{
	}

	public void childProjectOpened(ProjectEvent e)
	{
	}

	public void childProjectClosed(ProjectEvent e)
	{
	}

	public void managerAdded(ManagerProxy m)
	{
		// Proxies of any other manager type are ignored. This needs a current project, because the
		// result of getCurrentProject is used without a null check.
		if (!Project.getCurrentProject().getManagerProxyListForType(getManagerClass()).contains(m)) return;
		addElement(m);
		setSelectedItem(m);

	}

	public void managerDeleted(ManagerProxy m)
	{
		removeElement(m);
		if (size() > 0)
		{
			setSelectedItem(getElementAt(0));

		}
		else
		{
			setSelectedItem(null);
		}

	}

	public Class getManagerClass()
	{
		// The group type is read from the browser frame on every call, so opens and adds both use
		// the frame's current class.
		return Browser.getBrowserFrame().getAnalysisGroupClass();
	}
}
