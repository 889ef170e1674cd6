/*
 * Shows the classpath URL of a resource whose path the user types in. The constructor builds the
 * controls, then attaches the listeners. The Find button's listener is handed this dialog.
 * findResourceAction reads the resource field, asks this class's class loader for the resource and
 * writes either the URL or a not-found message into the location field.
 */
package com.ixnebex.util;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

/**
 * Dialog that lets the user type in a resource to locate.
 */
public class ClassLocationDialog extends RmaJDialog {
	private RmaJTextField _resourceFld;
	private RmaJTextField _locationFld;
	private ButtonCmdPanel _cmdPanel;
	private JButton _findBtn;

	public ClassLocationDialog(Frame owner) {
		super(owner, false);
		
		buildControls();
		addListener();

		pack();
		// setSize after pack replaces the packed size, so the dialog opens at 300 by 200 pixels
		// whatever its controls prefer.
		setSize(300, 200);
		setLocationRelativeTo(getParent());
	}

	private void buildControls() {
		setTitle("Resource Locator");
		
		getContentPane().setLayout(new GridBagLayout());

		JLabel ctlLbl = new JLabel("Resource:");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(ctlLbl, gbc);

		_resourceFld = new RmaJTextField();
		ctlLbl.setLabelFor(_resourceFld);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_resourceFld, gbc);

		JLabel label = new JLabel("(i.e. com/ixnebex/util/I18n.class)");
		gbc.gridx = 1;
		// Row 1 stays empty and GridBagLayout gives empty rows no height, so the gaps in the gridy
		// values (0, 2, 3, 4, 10) only fix the order.
		gbc.gridy = 2;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.insets(0, 5, 0, 5);
		getContentPane().add(label, gbc);

		_findBtn = new JButton("Find");
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0;
		gbc.weighty = 0;
		// gbc is reused for every control, so this span of two columns must be set back to 1 for
		// the next row.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_findBtn, gbc);

		JLabel locationLbl = new JLabel("Location:");
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(locationLbl, gbc);

		_locationFld = new RmaJTextField();
		locationLbl.setLabelFor(_locationFld);
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weightx = 1;
		// This is the only nonzero weighty, so all extra height goes to this row and the command
		// panel stays at the bottom; its size does not matter.
		gbc.weighty = 0.001;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_locationFld, gbc);

		_cmdPanel = new ButtonCmdPanel(256);
		gbc.gridx = 0;
		gbc.gridy = 10;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_cmdPanel, gbc);
	}

	protected void addListener() {
		_cmdPanel.addCmdPanelListener(new ClassLocationCloseListener(this));

		_findBtn.addActionListener(new ClassLocationFindListener(this));

	}

	protected void findResourceAction()
	{
		String strResource = _resourceFld.getText();

		// getResource takes a slash-separated path from the classpath root with no leading slash,
		// such as com/ixnebex/util/I18n.class, and returns null when nothing matches, which
		// selects the not-found message.
		ClassLoader loader = getClass().getClassLoader();
		URL fileLoc = loader.getResource(strResource);
		if (fileLoc == null) {
			_locationFld.setText("Resource " + strResource + " not found");
		} else {
			_locationFld.setText(fileLoc.toString());			
		}
	}
}
