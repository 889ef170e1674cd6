/*
 * Copies the chosen existing layout's text into the name field, so picking an entry from the list
 * fills in the name.
 */
package com.ixnebex.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class NameLayoutDialogSelectionListener implements ListSelectionListener
{
	NameLayoutDialogSelectionListener(final NameLayoutDialog nameLayoutDialog)
	{
		this.dialog = nameLayoutDialog;
	}

	public void valueChanged(final ListSelectionEvent e)
	{
		final Object selected = NameLayoutDialog.getExistingLayoutsList(this.dialog).getSelectedValue();
		// A cleared selection gives null, and the field keeps its current text.
		if (selected == null)
			return;
		NameLayoutDialog.getNameField(this.dialog).setText(selected.toString());
	}

	final  NameLayoutDialog dialog;
}
