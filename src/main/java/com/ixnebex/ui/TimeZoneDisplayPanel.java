/*
 * Panel that edits the display time zone. fillPanel limits the choices with setInternationalOnly
 * and selects the zone held by the time-zone display service, and savePanel writes a selected zone
 * back to that service.
 */
package com.ixnebex.ui;

import hec.gui.TimeZonePanel;
import hec.lang.NamedType;

import java.util.TimeZone;

import rma.services.ServiceLookup;

public class TimeZoneDisplayPanel extends TimeZonePanel
{

	public boolean savePanel()
	{
		TimeZone selectedTimeZone = getSelectedTimeZone();
		// With no zone selected, the service is left unchanged, but the save still reports
		// success.
		if (selectedTimeZone == null) return true;
		ServiceLookup.getTimeZoneDisplayService().setTimeZone(selectedTimeZone);
		return true;
	}



	public void fillPanel(NamedType nt)
	{
		super.setInternationalOnly();

		setSelectedTimeZone(ServiceLookup.getTimeZoneDisplayService().getTimeZone());
	}

}
