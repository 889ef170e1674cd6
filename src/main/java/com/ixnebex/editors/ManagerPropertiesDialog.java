/*
 * Builds a non-modal dialog of label and read-only field rows, fills them from a Manager and from
 * its project's ManagerProxy, and shows it from the constructor. The constructor first runs
 * buildControls, because the listeners and fillForm use the fields and command panel it creates.
 * The _row counter makes each addRow land below the previous one, so rows appear in call order.
 * The explore button exists only on Windows; when it is pressed, its listener is expected to reach
 * exploreDirAction.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

/**
 * Shows a manager's properties: name, description, type, file, who created and last modified it
 * and when, and its frozen state. It opens as soon as it is made and is not modal.
 */
public class ManagerPropertiesDialog extends RmaJDialog {
	/**
	 * May be null; fillForm then leaves every field blank and exploreDirAction does nothing.
	 */
	protected Manager _manager;
	protected RmaJTextField _nameTxt;
	protected RmaJTextField _descriptionTxt;
	protected RmaJTextField _typeTxt;
	protected RmaJTextField _fileTxt;
	protected RmaJTextField _createdTxt;
	protected RmaJTextField _modifiedTxt;
	protected RmaJTextField _frozenTxt;
	protected JButton _exploreBtn;
	protected ButtonCmdPanel _cmdPanel;
	/**
	 * The next free grid row; addRow uses it and then advances it.
	 */
	private int _row;

	public ManagerPropertiesDialog(Frame parent, Manager manager) {
		super(parent, false);
		_manager = manager;
		buildControls();
		_cmdPanel.addCmdPanelListener(new ManagerPropertiesButtonListener(this));
		// Off Windows the button is never created, so no listener is attached.
		if (_exploreBtn != null) {
			_exploreBtn.addActionListener(new ManagerExploreListener(this));
		}
		// Filled before pack so the field contents count toward the packed size.
		fillForm();
		pack();
		setLocationRelativeTo(getParent());
		registerEscapeKey(true);
		setVisible(true);
	}

	protected void buildControls() {
		getContentPane().setLayout(new GridBagLayout());
		_nameTxt = addRow("ManagerPropDialog.NameLabel");
		_descriptionTxt = addRow("ManagerPropDialog.DescriptionLabel");
		_typeTxt = addRow("ManagerPropDialog.TypeLabel");
		_fileTxt = addRow("ManagerPropDialog.FileLabel");
		// The explore button launches explorer.exe, so it is made only on Windows.
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			_exploreBtn = new JButton("...");
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 2;
			// addRow has already moved _row past the file row, so the file row is _row - 1 (row
			// 3). This puts the button in column 2, beside the file field.
			gbc.gridy = _row - 1;
			gbc.insets = RmaInsets.insets(5, 0, 0, 5);
			getContentPane().add(_exploreBtn, gbc);
		}
		_createdTxt = addRow("ManagerPropDialog.CreatedLabel");
		_modifiedTxt = addRow("ManagerPropDialog.ModifiedLabel");
		_frozenTxt = addRow("ManagerPropDialog.FrozenLabel");

		// After the seven rows, _row is 7, so the panel goes below them. It spans all three
		// columns, including the explore button's column.
		_cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.CLOSE_BUTTON);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = _row;
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.insets = RmaInsets.insets(5, 5, 5, 5);
		getContentPane().add(_cmdPanel, gbc);
	}

	/**
	 * Adds a label and a read-only field on the next row.
	 */
	private RmaJTextField addRow(String labelKey) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = _row;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		getContentPane().add(BrowserI18n.getI18n(labelKey).createJLabel(), gbc);
		RmaJTextField field = new RmaJTextField();
		field.setEditable(false);
		field.setModifiable(false);
		field.setColumns(30);
		// The label's constraints object is reused, so the field keeps its row, anchor and insets.
		// Only the column, fill and weight change, and the weight gives any extra width to the
		// fields.
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		getContentPane().add(field, gbc);
		_row++;
		return field;
	}

	/**
	 * Fills the fields from the manager and its proxy.
	 */
	public void fillForm() {
		// A null manager leaves the title unset as well as the fields.
		if (_manager == null) {
			return;
		}
		setTitle(BrowserI18n.getI18n("ManagerPropDialog.Title").format(_manager.getName()));
		_nameTxt.setText(_manager.getName());
		_descriptionTxt.setText(_manager.getDescription());
		_typeTxt.setText(_manager.getManagerType());
		RmaFile file = _manager.getFile();
		_fileTxt.setText(file == null ? "" : file.getAbsolutePath());
		_createdTxt.setText(byAndWhen(_manager.getCreatedBy(), _manager.getCreatedDate()));
		_modifiedTxt.setText(byAndWhen(_manager.getModifiedBy(), _manager.getLastModifiedTime()));
		Project project = _manager.getProject();
		// A manager with no project, or with no proxy in its project, is shown as not frozen.
		ManagerProxy proxy = project == null ? null : project.getManagerProxy(_manager);
		if (proxy != null && proxy.isFrozen()) {
			_frozenTxt.setText(BrowserI18n.getI18n("ManagerPropDialog.FrozenText")
				.format(proxy.getFrozenBy(), proxy.getFreezeComment()));
		} else {
			_frozenTxt.setText("");
		}
	}

	private String byAndWhen(String by, long time) {
		// A time of zero or less counts as unknown. Examples: ("admin", 0) gives "admin"; (null,
		// t) gives only the date; ("admin", t) gives "admin, " followed by the date. The date uses
		// the default locale's date-time format.
		String when = time > 0 ? DateFormat.getDateTimeInstance().format(new Date(time)) : "";
		if (by == null || by.length() == 0) {
			return when;
		}
		return when.length() == 0 ? by : by + ", " + when;
	}

	/**
	 * Opens the folder holding the manager's file in the Windows explorer.
	 */
	protected void exploreDirAction() {
		RmaFile file = _manager == null ? null : _manager.getFile();
		if (file == null) {
			return;
		}
		// The folder that holds the file is opened, not the file itself.
		File dir = file.getAbsoluteFile().getParentFile();
		try {
			// The process is started and not waited for. Any failure to start it is only printed.
			new ProcessBuilder("explorer.exe", dir.getAbsolutePath()).start();
		} catch (IOException e) {
			System.out.println("exploreDirAction:Exception " + e);
		}
	}
}
