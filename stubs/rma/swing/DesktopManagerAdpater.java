// Stand-in for the outside library class rma.swing.DesktopManagerAdpater: a do-nothing base for
// objects told about the internal frames of a desktop; subclasses override what they need.
package rma.swing;

import rma.swing.event.DesktopManagerEvent;

public class DesktopManagerAdpater
{
	public DesktopManagerAdpater()
	{
	}

	/**
	 * Invoked when an internal frame of the desktop becomes active; does nothing here.
	 */
	public void frameActivated(DesktopManagerEvent evt)
	{
	}
}
