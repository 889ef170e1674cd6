/*
 * Fills the extents panel from the map's current view. The west, north, east and south edges are
 * copied into the four fields, grow-to-extents is cleared, and RMAUtil.setParentModified is called
 * on the panel.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import hec.map.WorldRect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rma.util.RMAUtil;

class ProjectExtentsFillListener implements ActionListener
{
	final ProjectExtentsPanel panel;

	ProjectExtentsFillListener(ProjectExtentsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent evt)
	{
		WorldRect r = Browser.getBrowserFrame().getMapPanel().getCurrentExtents();
		panel._txtExtWest.setValue(r.w);
		panel._txtExtNorth.setValue(r.n);
		panel._txtExtEast.setValue(r.e);
		panel._txtExtSouth.setValue(r.s);
		panel._chkGrowToExtents.setSelected(false);
		RMAUtil.setParentModified(panel);
	}
}
