/*
 * Forwards any action to the RmaStack's optionsAction, ignoring the event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RmaStackOptionsListener implements ActionListener
{
	final RmaStack stack;

	RmaStackOptionsListener(RmaStack stack)
	{
		this.stack = stack;
	}

	public void actionPerformed(ActionEvent e)
	{
		stack.optionsAction();
	}
}
