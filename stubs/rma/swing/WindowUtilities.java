// Stand-in for the outside library class rma.swing.WindowUtilities: helpers for top-level windows.
package rma.swing;

import java.awt.Frame;
import java.awt.Window;

public class WindowUtilities
{
	private WindowUtilities()
	{
	}

	/**
	 * Shows the window, restores it if it is iconified, and brings it in front of the others.
	 */
	public static void toFront(Window window)
	{
		if (window == null) {
			return;
		}
		if (window instanceof Frame) {
			Frame frame = (Frame) window;
			if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
				frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
			}
		}
		if (!window.isVisible()) {
			window.setVisible(true);
		}
		window.toFront();
		window.requestFocus();
	}
}
