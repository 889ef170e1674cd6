/*
 * Replaces a stack tab's text, moves the caret to the top and selects that tab in the main tabbed
 * pane. The cursor reset sits in finally, so it happens even if setting the text throws.
 */
package com.ixnebex.ui;

import java.awt.Cursor;

class StackTabTextRunnable implements Runnable
{
	final String text;
	final ProcessOutputThread tab;

	StackTabTextRunnable(ProcessOutputThread outputThread, String text)
	{
		this.tab = outputThread;
		this.text = text;
	}

	public void run()
	{
		try
		{
			RmaStack.StackTab.getStackText(tab.tab).setText(text);
			RmaStack.StackTab.getStackText(tab.tab).setCaretPosition(0);
		}
		catch (Exception e1)
		{
		}
		finally
		{
			tab.tab.setCursor(Cursor.getDefaultCursor());
		}

		RmaStack.getTabbedPane(tab.tab.stack).setSelectedComponent(tab.tab);
	}
}
