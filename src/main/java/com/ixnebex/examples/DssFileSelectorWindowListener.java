package com.ixnebex.examples;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close box cancels the selector, as the Cancel button does.
 */
class DssFileSelectorWindowListener extends WindowAdapter
{
	final DssFileSelector selector;

	DssFileSelectorWindowListener(DssFileSelector selector)
	{
		this.selector = selector;
	}

	public void windowClosing(WindowEvent e)
	{
		// Set before hiding, in the same order as the Cancel button.
		selector._canceled = true;
		selector.setVisible(false);
	}
}
