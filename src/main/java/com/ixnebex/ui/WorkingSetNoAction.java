/*
 * Forwards any action event to the working-set container node's noWorkingSetAction, without
 * reading the event.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkingSetNoAction implements ActionListener
{
	final WorkingSetContainerNode node;

	WorkingSetNoAction(WorkingSetContainerNode node)
	{
		this.node = node;
	}

	public void actionPerformed(ActionEvent evt)
	{
		node.noWorkingSetAction();
	}
}
