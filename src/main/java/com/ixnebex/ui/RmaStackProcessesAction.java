/*
 * Any action event makes the stack call getProcesses; the event's contents are not used.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RmaStackProcessesAction implements ActionListener
{
	final RmaStack stack;

	RmaStackProcessesAction(RmaStack stack)
	{
		this.stack = stack;
	}

	public void actionPerformed(ActionEvent evt)
	{
		stack.getProcesses();
	}
}
