package com.ixnebex.client.about;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A page of the About dialog that shows a text, plain or HTML, under the page's name.
 */
public class AboutTextPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public AboutTextPanel(String name, String text)
	{
		super(new BorderLayout());
		setName(name);
		String content = text == null ? "" : text;
		// Text that starts with "<html" after trimming, in any case, is shown as HTML; so is "
		// <HTML>", and everything else is plain.
		String type = content.trim().toLowerCase().startsWith("<html") ? "text/html" : "text/plain";
		JEditorPane pane = new JEditorPane(type, content);
		pane.setEditable(false);
		pane.addHyperlinkListener(new AboutTextHyperlinkListener(this));
		// Caret at 0 so the scroll pane opens at the top of the text.
		pane.setCaretPosition(0);
		add(new JScrollPane(pane), BorderLayout.CENTER);
	}
}
