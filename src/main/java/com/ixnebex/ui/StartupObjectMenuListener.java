/*
 * Removes a project button from the startup screen when its popup menu item fires. The item
 * carries the button as its attached object, and the screen is taken from the owning popup
 * listener.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ixnebex.swing.BorderlessButton;

import rma.swing.RmaJObjectMenuItem;

class StartupObjectMenuListener implements ActionListener
{
	StartupObjectMenuListener(final StartupScreenPopupListener startupScreenPopupListener)
	{
		this.owner = startupScreenPopupListener;
	}

	public void actionPerformed(final ActionEvent e)
	{
		final RmaJObjectMenuItem item = (RmaJObjectMenuItem) e.getSource();
		// Both casts throw ClassCastException if the source or its object is not the expected
		// type.
		final BorderlessButton but = (BorderlessButton) item.getObject();
		StartupScreen.removeProjectButton(this.owner.screen, but);
	}

	final StartupScreenPopupListener	owner;
}
