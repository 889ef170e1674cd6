/*
 * Each combo change fires a DESELECTED event for the old item and a SELECTED event for the new
 * one. Skipping the first runs the panel action once per change.
 */
package com.ixnebex.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WorkingSetComboListener implements ItemListener
{
	final WorkingSetPanel panel;

	WorkingSetComboListener(WorkingSetPanel panel)
	{
		this.panel = panel;
	}

	public void itemStateChanged (ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.DESELECTED)
		{ 	// ignore de-select events
			return;
		}
		panel.workingSetComboChangedAction();
	}
}
