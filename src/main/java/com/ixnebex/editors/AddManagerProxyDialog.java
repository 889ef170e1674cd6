/*
 * Builds a modal form with file, name and description rows above an OK/Cancel/Apply panel whose
 * events go to AddManagerProxyButtonListener. importMgr checks the inputs, then derives the copy's
 * path in the current project's directory from the typed name and the source file's extension. It
 * passes both files, with the name, description and manager class, to whatever importer
 * ImportManagerFactory returns. The constructor builds and places the dialog but does not show it.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.factories.ImportManagerFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerImportInfo;
import com.ixnebex.model.ManagerImporter;
import com.ixnebex.model.Project;
import com.ixnebex.swing.RmaFileChooserField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

/**
 * Adds a manager file from outside the project to the current project, as a manager of the given
 * class: the file is copied into the project directory and a proxy is added for it.
 */
public class AddManagerProxyDialog extends RmaJDialog {
	/**
	 * Passed unchanged into ManagerImportInfo; the dialog itself does not check it.
	 */
	protected String _managerClass;
	protected RmaFileChooserField _fileFld;
	protected RmaJTextField _nameTxt;
	protected RmaJTextField _descriptionTxt;
	protected ButtonCmdPanel _cmdPanel;
	/**
	 * Starts true and is changed only through setCanceled.
	 */
	private boolean _canceled = true;

	public AddManagerProxyDialog(Frame parent, String managerClass) {
		super(parent, true);
		_managerClass = managerClass;
		setTitle(BrowserI18n.getI18n("AddMgrProxyDlg.Title").getText());
		getContentPane().setLayout(new GridBagLayout());
		_fileFld = new RmaFileChooserField();
		addRow(0, "AddMgrProxyDlg.FileLabel", _fileFld);
		_nameTxt = new RmaJTextField();
		addRow(1, "AddMgrProxyDlg.NameLabel", _nameTxt);
		_descriptionTxt = new RmaJTextField();
		addRow(2, "AddMgrProxyDlg.DescriptionLabel", _descriptionTxt);
		_cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON | ButtonCmdPanel.CANCEL_BUTTON
			| ButtonCmdPanel.APPLY_BUTTON);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.insets(5, 5, 5, 5);
		getContentPane().add(_cmdPanel, gbc);
		_cmdPanel.addCmdPanelListener(new AddManagerProxyButtonListener(this));
		pack();
		setLocationRelativeTo(getParent());
	}

	private void addRow(int row, String labelKey, JComponent field) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		getContentPane().add(BrowserI18n.getI18n(labelKey).createJLabel(), gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		((javax.swing.JTextField) field).setColumns(30);
		getContentPane().add(field, gbc);
	}

	/**
	 * Copies the chosen file into the project directory and adds a proxy for it. A missing file or
	 * an empty name is reported to the user and nothing is added.
	 */
	public void importMgr() {
		Project project = Project.getCurrentProject();
		String path = _fileFld.getText().trim();
		String name = _nameTxt.getText().trim();
		// An empty path and a path that is not a regular file, such as a directory, both get the
		// NoFile message, which includes the typed path.
		if (path.length() == 0 || !new File(path).isFile()) {
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("AddMgrProxyDlg.Msg.NoFile").format(path),
				getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The name is checked only after the file, so the user sees a single message at a time.
		if (name.length() == 0) {
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("AddMgrProxyDlg.Msg.NoName").getText(),
				getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		RmaFile original = FileManagerImpl.getFileManager().getFile(path);
		// The copy is named after the typed name, not after the source file, and only the
		// extension is taken from the source path.
		RmaFile copy = FileManagerImpl.getFileManager().getFile(project.getManagerFileName(
			project.getProjectDirectory(), name, RMAIO.getFileExtension(path)));
		ManagerImportInfo info = new ManagerImportInfo(original, copy, name,
			_descriptionTxt.getText(), _managerClass);
		ManagerImporter importer = ImportManagerFactory.getImporter(info);
		// When no importer exists for this info, nothing is imported and no message is shown.
		if (importer != null) {
			importer.importManager(project);
		}
	}

	/**
	 * Package-level setter for the listener.
	 */
	static void setCanceled(AddManagerProxyDialog dialog, boolean canceled) {
		dialog._canceled = canceled;
	}
}
