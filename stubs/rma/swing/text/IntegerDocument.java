// Stand-in for the outside library class rma.swing.text.IntegerDocument: the document of a field
// for a whole number; it takes only text that keeps the field a whole number, and no number below
// the minimum once the number has as many characters as the minimum.
package rma.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument
{
	private int _min = Integer.MIN_VALUE;

	public IntegerDocument()
	{
	}

	/**
	 * @param min the smallest number the field takes; with a minimum of 0 or more no '-' is
	 *        taken
	 */
	public void setMin(int min)
	{
		_min = min;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
		{
			return;
		}
		String current = getText(0, getLength());
		String result = current.substring(0, offset) + str + current.substring(offset);
		if (!isAcceptable(result))
		{
			java.awt.Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.insertString(offset, str, a);
	}

	private boolean isAcceptable(String text)
	{
		if (text.length() == 0)
		{
			return true;
		}
		if (text.equals("-"))
		{
			return _min < 0;
		}
		long value;
		try
		{
			value = Long.parseLong(text);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE || text.startsWith("+"))
		{
			return false;
		}
		// a shorter number may still grow to the minimum as more digits are typed
		return value >= _min || text.length() < String.valueOf(_min).length();
	}
}
