// Stand-in for the outside library class rma.swing.text.DateDocument: the document of a date field;
// it takes only characters that can be part of a date ("01Jan2020", "1/15/2020", "Jan 1, 2020"):
// letters, digits, blanks and / - , . :
package rma.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DateDocument extends PlainDocument
{
	private static final String DATE_PUNCTUATION = " /-,.:";

	public DateDocument()
	{
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
		{
			return;
		}
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (!Character.isLetterOrDigit(c) && DATE_PUNCTUATION.indexOf(c) < 0)
			{
				java.awt.Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		super.insertString(offset, str, a);
	}
}
