package com.ixnebex.examples;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * OK (id 8) and Cancel (id 4) record how the selector closed, then hide it.
 */
class DssFileSelectorButtonListener implements ButtonCmdPanelListener
{
	final DssFileSelector selector;

	DssFileSelectorButtonListener(DssFileSelector selector)
	{
		this.selector = selector;
	}

	public void buttonCmdActionPerformed(ActionEvent e)
	{
		// Any other id is ignored, leaving the selector visible and _canceled as it was.
		switch (e.getID())
		{
			case 8 : // OK
				selector._canceled = false;
				selector.setVisible(false);
				break;
			case 4 : // Cancel
				selector._canceled = true;
				selector.setVisible(false);
				break;
		}
	}
}
