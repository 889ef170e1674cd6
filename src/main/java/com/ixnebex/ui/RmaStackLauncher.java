/*
 * Each run creates a new RmaStack window and shows it.
 */
package com.ixnebex.ui;

// Launch the app
final class RmaStackLauncher implements Runnable
{
	public void run()
	{
		RmaStack ui = new RmaStack();
		ui.setVisible(true);
	}
}
