/*
 * Reusable Runnable that writes the stored message into the panel's status line; the last message
 * set before run is shown, and null if none was set.
 */
package com.ixnebex.ui;

class ProgressStatusUpdater implements Runnable
{
	final ComputeProgressPanel panel;
	String statusMessage;

	ProgressStatusUpdater(ComputeProgressPanel panel)
	{
		this.panel = panel;
	}

	public void setStatusMessage(String statusMessage)
	{
		this.statusMessage = statusMessage;
	}

	public void run()
	{
		ComputeProgressPanel.getStatusLine(panel).setText(statusMessage);
	}

}
