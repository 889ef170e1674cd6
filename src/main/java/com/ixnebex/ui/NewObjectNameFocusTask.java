/*
 * Runnable that puts keyboard focus in the GenericNewObjectPanel's name field and selects its
 * text, so typing replaces the current name.
 */
package com.ixnebex.ui;

class NewObjectNameFocusTask implements Runnable
{
	final GenericNewObjectPanel panel;

	NewObjectNameFocusTask(GenericNewObjectPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		panel._namePanel.getNameField().requestFocusInWindow();
		panel._namePanel.getNameField().selectAll();
	}
}
