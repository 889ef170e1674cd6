/*
 * Shows a non-modal, read-only table of every ConfigurationProperties key, with its name, a type
 * label and its value. The constructor builds the controls, attaches the button listener, fills
 * the table once, then packs the dialog and centres it on its parent.
 */
package com.ixnebex.editors;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.Vector;

import com.ixnebex.client.ConfigurationProperties;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

public class ConfigurationManagerEditor extends RmaJDialog {

	private RmaJTable _configTable;
	private ButtonCmdPanel _cmdPanel;

	public ConfigurationManagerEditor(Frame iBrowserFrame) {
		super(iBrowserFrame, false);
		buildControls();
		addListeners();
		fillTable();
		pack();
		setLocationRelativeTo(getParent());
	}

	protected void buildControls() {
		setTitle("Configuration Viewer");
		getContentPane().setLayout(new GridBagLayout());
		String aHeadings[] = { "Name", "Type", "Value" };
		// Every cell refuses editing, which makes the table view-only.
		_configTable = new RmaJTable(this, aHeadings) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Preferred widths for Name, Type and Value, in that order.
		int tableWidths[] = { 188, 76, 188 };
		_configTable.setColumnWidths(tableWidths);

		GridBagConstraints aGridBagConstraints = new GridBagConstraints();
		aGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		aGridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		aGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		aGridBagConstraints.weightx = 1.0;
		aGridBagConstraints.weighty = 1.0;
		aGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		aGridBagConstraints.fill = GridBagConstraints.BOTH;
		aGridBagConstraints.insets = RmaInsets.INSETS5505;
		getContentPane().add(_configTable.getScrollPane(), aGridBagConstraints);

		_cmdPanel = new ButtonCmdPanel(256);
		aGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		aGridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		aGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		aGridBagConstraints.weightx = 1.0;
		aGridBagConstraints.weighty = 0.0;
		aGridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		aGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		aGridBagConstraints.insets = RmaInsets.INSETS5555;
		getContentPane().add(_cmdPanel, aGridBagConstraints);
	}

	protected void addListeners() {
		_cmdPanel.addCmdPanelListener(new ConfigurationButtonListener(this));
	}

	/**
	 * Clears the table, then appends one row per key in keyNames iteration order; the value goes
	 * in as the object itself.
	 */
	private void fillTable() {
		_configTable.deleteCells();
		Object aValue;
		Vector rowData;
		Iterator it = ConfigurationProperties.keyNames().iterator();
		while (it.hasNext()) {
			rowData = new Vector(3);
			String aName = (String) it.next();
			aValue = ConfigurationProperties.get(aName);
			rowData.add(aName);
			rowData.add(getTypeName(aValue));
			rowData.add(aValue);
			_configTable.appendRow(rowData);
		}
	}

	/**
	 * Only String, Boolean, Integer and Double get a label; any other value, for example a Long,
	 * or a null value leaves the Type cell null.
	 */
	private String getTypeName(Object iValue) {
		if (iValue instanceof String)
			return "String";
		else if (iValue instanceof Boolean)
			return "Boolean";
		else if (iValue instanceof Integer)
			return "Integer";
		else if (iValue instanceof Double)
			return "Double";
		else
			return null;
	}
}
