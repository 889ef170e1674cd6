/*
 * Forwards any action event to the working-set container node's selectWorkingSetAction, without
 * reading the event.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkingSetSelectListener implements ActionListener
{
	final WorkingSetContainerNode node;

	WorkingSetSelectListener(WorkingSetContainerNode node)
	{
		this.node = node;
	}

	public void actionPerformed(ActionEvent evt)
	{
		node.selectWorkingSetAction();
	}
}
