package com.ixnebex.editors;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.util.RMAIO;

/**
 * Modal dialog that asks which of the offered columns hold the date, the time of day (optional)
 * and the value. It shows itself from the constructor; closing it any way but OK counts as a
 * cancel.
 */
public class AskForDataColumnsDialog extends RmaJDialog
{
	/**
	 * First entry of the time combo only; choosing it makes the time index -1.
	 */
	private static final String NO_COLUMN = "None";

	private JComboBox _dateCombo;
	private JComboBox _timeCombo;
	private JComboBox _valueCombo;
	private ButtonCmdPanel _cmdPanel;
	/** Set to false only by OK after a valid form. */
	boolean _canceled = true;
	/** The chosen columns, indexes into the column names; -1 for no time column. */
	private int _dateColumn = -1;
	private int _timeColumn = -1;
	private int _valueColumn = -1;

	public AskForDataColumnsDialog(Frame parent, String[] colNames)
	{
		super(parent, true);
		setTitle("Select Data Columns");
		buildControls(colNames);
		_cmdPanel.addCmdPanelListener(new AskForDataColumnsButtonListener(this));
		pack();
		setLocationRelativeTo(getParent());
		// The dialog is modal, so this blocks until it closes; callers read isCanceled once the
		// constructor returns.
		setVisible(true);
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	/**
	 * Takes the chosen columns; false (and a message) when the date and value columns are the same
	 * or the time column repeats one of them.
	 */
	boolean saveForm()
	{
		int date = _dateCombo.getSelectedIndex();
		// Minus one because the time combo has NO_COLUMN at index 0, so index i there is column i
		// - 1 and NO_COLUMN gives -1.
		int time = _timeCombo.getSelectedIndex() - 1;
		int value = _valueCombo.getSelectedIndex();
		// A time of -1 never equals date or value, so "no time column" always passes this check.
		if (date == value || time == date || time == value)
		{
			RMAIO.postError(this, "Please select a different column for each of date, time and value");
			return false;
		}
		// The chosen columns are stored only when the check passes; a failed OK leaves the earlier
		// values.
		_dateColumn = date;
		_timeColumn = time;
		_valueColumn = value;
		return true;
	}

	private void buildControls(String[] colNames)
	{
		getContentPane().setLayout(new GridBagLayout());
		// colNames must not be empty: setSelectedIndex(0) below throws IllegalArgumentException on
		// an empty combo.
		String[] timeNames = new String[colNames.length + 1];
		timeNames[0] = NO_COLUMN;
		System.arraycopy(colNames, 0, timeNames, 1, colNames.length);
		_dateCombo = new JComboBox(colNames);
		_timeCombo = new JComboBox(timeNames);
		_valueCombo = new JComboBox(colNames);
		// Start with date, time and value in the first columns, in that order.
		_dateCombo.setSelectedIndex(0);
		if (colNames.length > 2)
		{
			// Time index 2 is column 1. With two or fewer columns the time combo stays on
			// NO_COLUMN.
			_timeCombo.setSelectedIndex(2);
		}
		// With three columns this gives date 0, time 1 and value 2. With one column, date and
		// value are both 0, and saveForm rejects that pair.
		_valueCombo.setSelectedIndex(colNames.length - 1);
		addRow(0, "Date column:", _dateCombo);
		addRow(1, "Time column:", _timeCombo);
		addRow(2, "Value column:", _valueCombo);

		_cmdPanel = new ButtonCmdPanel(12);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_cmdPanel, gbc);
	}

	private void addRow(int row, String label, JComboBox combo)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(new JLabel(label), gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(combo, gbc);
	}
}
