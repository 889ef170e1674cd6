/*
 * Reusable Runnable that writes the stored location into the panel's overall compute progress bar;
 * the last value set before run is the one shown, and 0 if none was set.
 */
package com.ixnebex.ui;

class ProgressLocationUpdater implements Runnable
{
	final ComputeProgressPanel panel;
	int location;

	ProgressLocationUpdater(ComputeProgressPanel panel)
	{
		this.panel = panel;
	}

	public void setCurrentLocation(int location)
	{
		this.location = location;
	}

	public void run()
	{
		ComputeProgressPanel.getOverallComputeProgress(panel).setValue(location);
	}

}
