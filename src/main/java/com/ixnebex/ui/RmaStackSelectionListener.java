/*
 * Rebuilds the stack trace when the list selection settles. Events still flagged as adjusting, as
 * during a drag, are skipped, so the work runs only once.
 */
package com.ixnebex.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/// Rma Stack Event Handlers
class RmaStackSelectionListener implements ListSelectionListener
{
	final RmaStack stack;

	RmaStackSelectionListener(RmaStack stack)
	{
		this.stack = stack;
	}

	public void valueChanged(ListSelectionEvent evt)
	{
		if (evt.getValueIsAdjusting())
			return;
		stack.createStackTraceAction();
	}

}
