package com.ixnebex.util;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * A button command panel listener told of each command as a CmdPanelEvent, first in its before
 * state and then in its after state.
 */
public interface CmdPanelListener extends ButtonCmdPanelListener
{
	public void commandStateChange(CmdPanelEvent evt);

	@Override
	default void buttonCmdActionPerformed(ActionEvent e)
	{
		// Both events go out at once, one after the other, with the same source and id.
		commandStateChange(new CmdPanelEvent(e.getSource(), e.getID(), true));
		commandStateChange(new CmdPanelEvent(e.getSource(), e.getID(), false));
	}
}
