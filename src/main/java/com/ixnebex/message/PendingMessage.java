/*
 * Holds one message's text and attribute set, plus its target tab, until a flush task displays it.
 */
package com.ixnebex.message;

import javax.swing.text.SimpleAttributeSet;

class PendingMessage
{
	public PendingMessage ( final SimpleMessagesTab atab, final String text, final SimpleAttributeSet attr ) {
		this.tab = atab;
		this.text = text;
		this.attributes = attr;
	}
	public String text;
	public SimpleAttributeSet attributes;
	final SimpleMessagesTab tab;
}
