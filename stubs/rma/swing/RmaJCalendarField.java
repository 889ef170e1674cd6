// Stand-in for the outside library class rma.swing.RmaJCalendarField: a text field for a date in a
// given pattern ("DDMMMYYYY" by default, e.g. 05Jan2004) that parses its text into a Date, checks
// it, and can show edited text in a change colour.
package rma.swing;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JOptionPane;

import rma.swing.text.DateDocument;

public class RmaJCalendarField extends ChangeColorTextField
{
	private static final String DEFAULT_FORMAT = "DDMMMYYYY";

	private final String _format;

	public RmaJCalendarField()
	{
		this(DEFAULT_FORMAT, "");
	}

	/**
	 * @param format the date pattern, with D for day, M for month (MMM for its short name) and Y
	 *               for year, e.g. "DDMMMYYYY"
	 * @param text   the starting text
	 */
	public RmaJCalendarField(String format, String text)
	{
		super();
		_format = format == null || format.trim().length() == 0 ? DEFAULT_FORMAT : format.trim();
		setDocument(new DateDocument());
		setText(text);
		setColumns(_format.length() + 1);
		listenForEdits();
	}

	/**
	 * @return the date in the field, or null if it is empty or not a date in the field's pattern
	 */
	public Date getDate()
	{
		String text = getText();
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(
				_format.replace('D', 'd').replace('Y', 'y'), Locale.US);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		String trimmed = text.trim();
		Date date = format.parse(trimmed, pos);
		if (date == null || pos.getIndex() != trimmed.length()) {
			return null;
		}
		return date;
	}

	/**
	 * An empty field is valid.
	 * @param showMessage whether to tell the user when the text is not a date
	 */
	public boolean isValid(boolean showMessage)
	{
		String text = getText();
		if (text == null || text.trim().length() == 0 || getDate() != null) {
			return true;
		}
		if (showMessage) {
			JOptionPane.showMessageDialog(this, "\"" + text.trim() + "\" is not a date of the form "
					+ _format + ".", "Invalid Date", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}
}
