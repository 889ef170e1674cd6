// Part of the stand-in for the outside library rma.swing: the base of its checked fields
// (RmaJ24HourTimeField, RmaJCalendarField), which can show text the user has edited in a change
// colour.
package rma.swing;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

abstract class ChangeColorTextField extends RmaJTextField implements FormManagementListener,
		RmaValidComponent
{
	private Color _changeColor;
	private Color _normalColor;
	private boolean _settingText;

	/**
	 * Starts watching the field's document for edits; called once its document is set.
	 */
	protected void listenForEdits()
	{
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e)
			{
				edited();
			}

			public void removeUpdate(DocumentEvent e)
			{
				edited();
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		});
	}

	/**
	 * Empties the field and shows it in its normal colour again.
	 */
	public void clearPerformed()
	{
		setText("");
	}

	/**
	 * Text set from the program is not an edit: it is shown in the normal colour.
	 */
	@Override
	public void setText(String text)
	{
		_settingText = true;
		try {
			super.setText(text);
		} finally {
			_settingText = false;
		}
		if (_normalColor != null) {
			setForeground(_normalColor);
		}
	}

	/**
	 * @param color the colour for text the user has edited since it was last set; null for none
	 */
	public void setChangeColor(Color color)
	{
		_changeColor = color;
	}

	private void edited()
	{
		if (_settingText || _changeColor == null) {
			return;
		}
		if (_normalColor == null) {
			_normalColor = getForeground();
		}
		setForeground(_changeColor);
	}
}
