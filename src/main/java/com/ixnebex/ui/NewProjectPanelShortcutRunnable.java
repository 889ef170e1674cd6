/*
 * When run, calls the new project panel's shortCutSelected, so that call can be queued rather than
 * made at once.
 */
package com.ixnebex.ui;

class NewProjectPanelShortcutRunnable implements Runnable
{
	NewProjectPanelShortcutRunnable(final NewProjectPanel newProjectPanel)
	{
		this.panel = newProjectPanel;
	}

	public void run()
	{
		this.panel.shortCutSelected();
	}

	final NewProjectPanel panel;
}
