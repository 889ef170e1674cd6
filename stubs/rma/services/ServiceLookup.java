// Stand-in for the outside library class rma.services.ServiceLookup: hands out the shared display
// services (units, time zone) of the running program.
package rma.services;

import rma.services.tz.TimeZoneDisplayService;
import rma.services.units.UnitsDisplayService;

public final class ServiceLookup
{
	private static final UnitsDisplayService UNITS_SERVICE = new UnitsDisplayService();
	private static final TimeZoneDisplayService TIME_ZONE_SERVICE = new TimeZoneDisplayService();

	private ServiceLookup()
	{
	}

	public static UnitsDisplayService getUnitsDisplayService()
	{
		return UNITS_SERVICE;
	}

	public static TimeZoneDisplayService getTimeZoneDisplayService()
	{
		return TIME_ZONE_SERVICE;
	}
}
