/*
 * Once the list selection has settled, enables the edit and delete buttons together, and only when
 * the selected property is not protected.
 */
package com.ixnebex.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SystemPropertiesSelectionListener implements ListSelectionListener
{
	SystemPropertiesSelectionListener(final SystemPropertiesPanel systemPropertiesPanel)
	{
		this.panel = systemPropertiesPanel;
	}

	public void valueChanged(final ListSelectionEvent e)
	{
		// possibly disable/enable the edit button
		if (e.getValueIsAdjusting())
			return;
		// An empty selection passes null to isProtectedProperty, and its answer then decides both
		// buttons.
		final Object selectedObj = SystemPropertiesPanel.getPropertiesList(this.panel).getSelectedValue();
		final boolean enable = !this.panel.isProtectedProperty((String) selectedObj);
		SystemPropertiesPanel.getEditButton(this.panel).setEnabled(enable);
		SystemPropertiesPanel.getDelButton(this.panel).setEnabled(enable);
	}

	final SystemPropertiesPanel panel;
}
