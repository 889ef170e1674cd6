// Stand-in for the outside library class rma.swing.RmaJ24HourTimeField: a text field for a time of
// day on the 24 hour clock ("0930", "09:30", up to "2400"), that checks its text and can show
// edited text in a change colour.
package rma.swing;

import javax.swing.JOptionPane;

public class RmaJ24HourTimeField extends ChangeColorTextField
{
	public RmaJ24HourTimeField()
	{
		super();
		setColumns(5);
		listenForEdits();
	}

	/**
	 * An empty field is valid; otherwise the text must be hours and minutes, as "hhmm" or
	 * "hh:mm", from 0000 to 2400.
	 * @param showMessage whether to tell the user when the time is not valid
	 */
	public boolean isValid(boolean showMessage)
	{
		String text = getText();
		if (text == null || text.trim().length() == 0 || isTime(text.trim())) {
			return true;
		}
		if (showMessage) {
			JOptionPane.showMessageDialog(this, "\"" + text.trim()
					+ "\" is not a 24 hour time (0000 to 2400).", "Invalid Time",
					JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	private static boolean isTime(String text)
	{
		String digits = text.replace(":", "");
		if (!digits.matches("[0-9]{3,4}") || (text.indexOf(':') >= 0
				&& !text.matches("[0-9]{1,2}:[0-9]{2}"))) {
			return false;
		}
		int value = Integer.parseInt(digits);
		int hours = value / 100;
		int minutes = value % 100;
		return minutes < 60 && (hours < 24 || (hours == 24 && minutes == 0));
	}
}
