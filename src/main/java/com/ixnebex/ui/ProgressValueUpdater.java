/*
 * Reusable Runnable that writes the stored location into the panel's current model progress bar;
 * the last value set before run is shown.
 */
package com.ixnebex.ui;

class ProgressValueUpdater implements Runnable
{
	final ComputeProgressPanel panel;
	int location;

	ProgressValueUpdater(ComputeProgressPanel panel)
	{
		this.panel = panel;
	}

	public void setCurrentLocation(int location)
	{
		this.location = location;
	}

	public void run()
	{
		ComputeProgressPanel.getCurrentModelProgress(panel).setValue(location);
	}

}
