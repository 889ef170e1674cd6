/*
 * Disposes the viewer it was built with, then stops the JVM, once that viewer's window starts
 * closing.
 */
package com.ixnebex.examples;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the viewer window ends the program.
 */
class ExcelViewerExitListener extends WindowAdapter
{
	final ExcelTableViewer viewer;

	ExcelViewerExitListener(ExcelTableViewer viewer)
	{
		this.viewer = viewer;
	}

	public void windowClosing(WindowEvent e)
	{
		viewer.dispose();
		// Status 0 ends the process even while other windows or non-daemon threads are still
		// alive.
		System.exit(0);
	}
}
