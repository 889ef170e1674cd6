/*
 * Appends styled text to the end of a ComputeTextPane's document and may then move the caret.
 * Nothing is appended while the pane has no enclosing window or that window is hidden, and that
 * text is not kept for later.
 */
package com.ixnebex.ui;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

class ComputeTextPaneAppender implements Runnable
{
	final String text;
	final SimpleAttributeSet attributes;
	final ComputeTextPane pane;

	ComputeTextPaneAppender(ComputeTextPane pane, String text, SimpleAttributeSet attributes)
	{
		this.pane = pane;
		this.text = text;
		this.attributes = attributes;
	}

	public void run()
	{
		int length = 0;
		Document document = pane.getDocument();
		Window grandParentWindow = SwingUtilities.windowForComponent(pane);
		if (grandParentWindow == null)
			return;
		if (!grandParentWindow.isVisible())
			return;
		try
		{
			length = document.getLength();
			document.insertString(length, text, attributes);
		}
		catch (BadLocationException badLocationException)
		{
			System.out.println(text);
		}

		if (ComputeTextPane.isScrollingChanged(pane))
		{
			int caretPosition = pane.getCaretPosition();
			if (ComputeTextPane.getScrollMenu(pane).isSelected())
			{
				// The caret goes to the last character so the view follows new text. An empty
				// document gives -1 here, and the exception that position raises is ignored.
				caretPosition = document.getLength() - 1;
			}
			try
			{
				pane.setCaretPosition(caretPosition);
			}
			catch (Exception e2)
			{
			}
		}
	}
}
