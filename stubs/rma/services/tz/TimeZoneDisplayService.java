// Stand-in for the outside library's time zone display service (handed out by
// rma.services.ServiceLookup): holds the time zone that times are displayed in.
package rma.services.tz;

import java.util.TimeZone;

public class TimeZoneDisplayService
{
	private TimeZone _timeZone = TimeZone.getDefault();

	/**
	 * @return the display time zone; the system's default zone until one is set
	 */
	public TimeZone getTimeZone()
	{
		return _timeZone;
	}

	public void setTimeZone(TimeZone tz)
	{
		_timeZone = tz;
	}
}
