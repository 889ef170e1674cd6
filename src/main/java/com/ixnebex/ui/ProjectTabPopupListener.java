/*
 * On mouse release, asks the project tab for its content-tree label popup at the pointer. Both
 * tests are kept because the popup trigger differs from one platform to another.
 */
package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ProjectTabPopupListener extends MouseAdapter
{
	final ProjectTab tab;

	ProjectTabPopupListener(ProjectTab tab)
	{
		this.tab = tab;
	}

	public void mouseReleased(final MouseEvent evt)
	{
		if (evt.isPopupTrigger() || SwingUtilities.isRightMouseButton(evt))
			tab.contentTreeLabelPopup(evt.getPoint());
	}
}
