/*
 * Turns a close from the window's title bar into the same cancel path as the chooser's own cancel,
 * by passing a new action event with command "cancel".
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the chooser's window cancels it.
 */
class ObjectChooserWindowListener extends WindowAdapter
{
	final ObjectChooser chooser;

	ObjectChooserWindowListener(ObjectChooser chooser)
	{
		this.chooser = chooser;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		chooser.handleCancel(new ActionEvent(chooser, ActionEvent.ACTION_PERFORMED, "cancel"));
	}
}
