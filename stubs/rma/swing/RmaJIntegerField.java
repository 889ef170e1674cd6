// Stand-in for the outside library class rma.swing.RmaJIntegerField: a text field that takes only
// a whole number (an optional leading minus and digits) and gives it back as an int.
package rma.swing;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import rma.util.RMAConst;

public class RmaJIntegerField extends RmaJTextField
{
	public RmaJIntegerField()
	{
		super();
		setHorizontalAlignment(RIGHT);
		((AbstractDocument) getDocument()).setDocumentFilter(new IntegerFilter());
	}

	public RmaJIntegerField(int value, int columns)
	{
		this();
		setColumns(columns);
		setValue(value);
	}

	public void setValue(int value)
	{
		setText(String.valueOf(value));
	}

	/**
	 * @return the number in the field, or 0 when it is empty or not a number
	 */
	public int getValue()
	{
		return getValueUndefined(0);
	}

	/**
	 * @return the number in the field, or RMAConst.UNDEF_INT when it is empty or not a number
	 */
	public int getValueUndefined()
	{
		return getValueUndefined(RMAConst.UNDEF_INT);
	}

	/**
	 * @param undefined what to return when the field is empty or not a number
	 */
	public int getValueUndefined(int undefined)
	{
		String text = getText();
		if (text == null) {
			return undefined;
		}
		text = text.trim();
		try {
			return text.length() == 0 ? undefined : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return undefined;
		}
	}

	/** Lets only text that can still become a whole number into the field. */
	private static class IntegerFilter extends DocumentFilter
	{
		@Override
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
				throws BadLocationException
		{
			replace(fb, offset, 0, string, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException
		{
			String old = fb.getDocument().getText(0, fb.getDocument().getLength());
			String result = old.substring(0, offset) + (text == null ? "" : text)
					+ old.substring(offset + length);
			if (result.trim().matches("-?[0-9]*")) {
				super.replace(fb, offset, length, text, attrs);
			} else {
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
		}
	}
}
