/*
 * Appends text with a style at the end of the given styled document, then passes a newline to
 * pane.addMessage. If the insert throws, the newline step is skipped and the exception is printed.
 */
package com.ixnebex.ui;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

class ComputeTextPaneInsertRunnable implements Runnable
{
	final StyledDocument document;
	final String text;
	final Style style;
	final ComputeTextPane pane;

	ComputeTextPaneInsertRunnable(ComputeTextPane pane, StyledDocument document, String text, Style style)
	{
		this.pane = pane;
		this.document = document;
		this.text = text;
		this.style = style;
	}

	public void run()
	{
		try
		{
			document.insertString(document.getLength(), text, style);
			pane.addMessage("\n");
		}
		catch (BadLocationException e)
		{
			System.out.println("run:BadLocationException " + e);
		}
	}
}
