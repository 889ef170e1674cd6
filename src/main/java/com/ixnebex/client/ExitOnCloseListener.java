package com.ixnebex.client;

import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * For the ExceptionDialog demo: closing the window shows the throwable in an ExceptionDialog,
 * then ends the program.
 */
class ExitOnCloseListener extends WindowAdapter
{
	final Throwable ex;

	ExitOnCloseListener(Throwable ex)
	{
		this.ex = ex;
	}

	public void windowClosing(WindowEvent e)
	{
		// The cast needs the closing window to be a Dialog; any other window throws
		// ClassCastException here.
		ExceptionDialog dlg = new ExceptionDialog((Dialog) e.getWindow(), Thread.currentThread(), ex);
		dlg.setVisible(true);
		System.exit(0);
	}
}
