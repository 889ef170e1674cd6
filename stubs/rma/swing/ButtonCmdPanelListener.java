// Stand-in for the outside library interface rma.swing.ButtonCmdPanelListener: told of each press
// of a ButtonCmdPanel button; the event's id is the button's id.
package rma.swing;

import java.awt.event.ActionEvent;
import java.util.EventListener;

public interface ButtonCmdPanelListener extends EventListener
{
	/**
	 * @param e an event whose getID() is the pressed button's id (ButtonCmdPanel.OK_BUTTON, ...)
	 *          and whose action command is the button's label
	 */
	void buttonCmdActionPerformed(ActionEvent e);
}
