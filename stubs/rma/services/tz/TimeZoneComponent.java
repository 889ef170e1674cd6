// Stand-in for the outside library interface rma.services.tz.TimeZoneComponent: a component that
// shows times in a time zone and is told when the display time zone changes.
package rma.services.tz;

import java.util.TimeZone;

public interface TimeZoneComponent
{
	/**
	 * @param tz the time zone to display times in
	 */
	void setTimeZone(TimeZone tz);
}
