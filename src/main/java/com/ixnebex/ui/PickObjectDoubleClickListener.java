/*
 * A double click in the pick-object panel acts as a press of the dialog's Next button, through
 * doClick with zero press time.
 */
package com.ixnebex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PickObjectDoubleClickListener extends MouseAdapter
{
	final OpenObjectDialog.PickObjectPanel panel;

	PickObjectDoubleClickListener(OpenObjectDialog.PickObjectPanel panel)
	{
		this.panel = panel;
	}

	public void mouseClicked(MouseEvent evt)
	{
		if (evt.getClickCount() == 2)
			OpenObjectDialog.getNextButton(panel.dialog).doClick(0);
	}
}
