/*
 * Keeps the dialog's Next button enabled only while the object-type list has a selection.
 */
package com.ixnebex.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PickObjectSelectionListener implements ListSelectionListener
{
	final OpenObjectDialog.PickObjectPanel panel;

	PickObjectSelectionListener (OpenObjectDialog.PickObjectPanel panel)
	{
		this.panel = panel;
	}

	public void valueChanged(ListSelectionEvent evt)
	{
		int selectionIndex = OpenObjectDialog.PickObjectPanel.getNewObjectTypeList(panel).getSelectedIndex();
		// getSelectedIndex returns -1 when nothing is selected, for example after the selection is
		// cleared, so Next is disabled.
		if (selectionIndex == -1)
		{
			OpenObjectDialog.getNextButton(panel.dialog).setEnabled(false);
			return;
		}
		OpenObjectDialog.getNextButton(panel.dialog).setEnabled(true);
	}
}
