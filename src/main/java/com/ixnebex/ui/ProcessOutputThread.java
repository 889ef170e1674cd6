/*
 * Worker thread, named after the initial path, that runs a command through the tab's stack. It
 * joins the captured output into one string and passes it to a StackTabTextRunnable on the event
 * queue.
 */
package com.ixnebex.ui;

import com.ixnebex.io.ProcessOutput;

import java.awt.EventQueue;

class ProcessOutputThread extends Thread
{
	ProcessOutputThread(final RmaStack.StackTab tab, final String initialPath, final String[] command)
	{
		super(initialPath);
		this.tab = tab;
		this.command = command;
	}

	public void run()
	{
		// command must have at least one element, since its first entry is passed to
		// ProcessOutput.
		final ProcessOutput output = new ProcessOutput(this.command[0], "", 0);
		this.tab.stack.launchProcess(this.command, output);
		final String outStr = RmaStack.joinLines(this.tab.stack,
							    output.getOutput());
		EventQueue.invokeLater(new StackTabTextRunnable(this, outStr));
	}

	final String[] command;
	final RmaStack.StackTab tab;
}
