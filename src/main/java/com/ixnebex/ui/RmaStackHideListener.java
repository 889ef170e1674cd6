/*
 * Hides the RmaStack on any action, ignoring the event's details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RmaStackHideListener implements ActionListener
{
	final RmaStack stack;

	RmaStackHideListener(RmaStack stack)
	{
		this.stack = stack;
	}

	public void actionPerformed(ActionEvent e)
	{
		stack.setVisible(false);
	}
}
