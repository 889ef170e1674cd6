// Stand-in for the outside library class rma.swing.event.DesktopManagerEvent: tells a desktop
// manager listener which internal frame an event is about.
package rma.swing.event;

import java.util.EventObject;

import javax.swing.JInternalFrame;

public class DesktopManagerEvent extends EventObject
{
	private final transient JInternalFrame _frame;

	/**
	 * @param source the desktop (or its manager) the event comes from
	 * @param frame the internal frame the event is about
	 */
	public DesktopManagerEvent(Object source, JInternalFrame frame)
	{
		super(source);
		_frame = frame;
	}

	public JInternalFrame getInternalFrame()
	{
		return _frame;
	}
}
