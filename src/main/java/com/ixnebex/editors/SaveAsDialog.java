/*
 * Turns the rename dialog into a save-as prompt: the old name is shown read-only on row 0, "copy
 * of" text is prefilled, and the file row becomes an editable directory with a browse button. It
 * saves nothing itself; after it closes, callers read getSaveAsName, getSaveAsDescription and
 * getSaveAsFile. okToSave only checks that the name is not blank, so no confirmation is asked,
 * while fileExists rejects both a same-class manager with the new name and an existing target
 * file. setAppendNameToDirectory can keep the directory field in step with the typed name through
 * a FilePathSyncListener.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.swing.textfield.FilePathSyncListener;

import hec.lang.NamedType;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import rma.swing.RmaInsets;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

public class SaveAsDialog extends RenameDlg
{
	protected RmaJTextField _oldNameTxt;
	protected JLabel _oldNameLbl;
	private JButton _selectFileBtn;
	private String _extension = "";
	private boolean _appendNameToDirectory;
	private FilePathSyncListener _nameDocListener;

	/**
	 * Construct a new SaveAsDialog
	 * @param parent Parent Frame
	 * @param namedType NamedType to Save As
	 * @param mgrType Type of the object to Save As
	 * @param existingNames Names already in use
	 */
	public SaveAsDialog(Frame parent, NamedType namedType, String mgrType, List existingNames)
	{
		super(parent, namedType, mgrType, existingNames);
	}

	public SaveAsDialog(Frame parent, Manager manager, String mgrType) {
		super(parent, manager, mgrType);
	}

	public SaveAsDialog(Dialog parent, Manager manager, String mgrType) {
		super(parent, manager, mgrType);
	}


	/**
	 * super runs first so _filePanel and _filenameTxt exist; the title it set is replaced below.
	 */
	@Override
	protected void createControls(String mgrType)
	{
		super.createControls(mgrType);

		_oldNameLbl = BrowserI18n.getI18n("SaveAsDialog.OldNameLabel").createJLabel();

		GridBagConstraints con = new GridBagConstraints();
		con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 0;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.fill = GridBagConstraints.NONE;
		con.insets = RmaInsets.insets(5, 5, 0, 0);
		getContentPane().add(_oldNameLbl, con);

		_oldNameTxt = new RmaJTextField();
		_oldNameTxt.setColumns(30);
		_oldNameLbl.setLabelFor(_oldNameTxt);
		con.gridx = 1;
		con.weightx = 1.0;
		con.gridwidth = 3;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = RmaInsets.insets(5, 0, 0, 5);
		getContentPane().add(_oldNameTxt, con);
		_oldNameTxt.setEditable(false);

		this.setTitle(BrowserI18n.getI18n("SaveAsDialog.Title").format(mgrType));

		_selectFileBtn = BrowserI18n.getI18n("FileSelectorPanel.Elipses").createJButton();
		// Clicking the browse button does not run the name field's input verifier, so a directory
		// can be picked while the name is still invalid.
		_selectFileBtn.setVerifyInputWhenFocusTarget(false);

		// GridBagLayout.getConstraints returns a copy, so shifting gridx puts the button in the
		// next column of the same row without moving the text field.
		GridBagConstraints opts = ((GridBagLayout)_filePanel.getLayout()).getConstraints(_filenameTxt);
		opts.gridx = opts.gridx + 1;
		opts.fill = GridBagConstraints.NONE;
		opts.weightx = 0;
		opts.weighty = 0;
		_selectFileBtn.setMargin(RmaInsets.INSETS0505);
		_filePanel.add(_selectFileBtn, opts);

		_filenameTxt.setEditable(true);
		// The field now holds only a directory; getSaveAsFile adds the name and extension.
		_filenameLbl.setText(BrowserI18n.getI18n("FileSelectorPanel.DirectoryLabel").getText());
		_selectFileBtn.addActionListener(new SaveAsBrowseListener(this));

	}
	/**
	 * Same lookup as the base class but with save-as keys, for example
	 * "SaveAlternativeAsNameLength" and then "SaveManagerAsNameLength".
	 */
	@Override
	protected void determineMaxNameLength(String mgrType)
	{
		// See if there's a manager specific name length first
		int maxNameLength = ConfigurationProperties.getInt("Save" + mgrType + "AsNameLength", -1);
		if(maxNameLength < 1)
		{
			// See if there's a default manager name length property
			maxNameLength = ConfigurationProperties.getInt("SaveManagerAsNameLength", -1);
		}

		// If we found it, set the max length on the name txt field
		if(maxNameLength > 0)
		{
			setMaxNameLength(maxNameLength);
		}
	}

	/**
	 * Runs after super.fillForm and overwrites its values. A manager keeps its own name in the
	 * name field, while a NamedType gets "copy of" its name. The description becomes "copy of" the
	 * description, or of the name when the description is empty.
	 */
	@Override
	protected void fillForm()
	{
		super.fillForm();
		if(_manager != null)
		{
			_oldNameTxt.setText(_manager.getName());
			if(_manager.getDescription() != null && _manager.getDescription().length() != 0)
				_descriptionTxt.setText(BrowserI18n.getI18n("CopyOf").format(_manager.getDescription()));
			else
				_descriptionTxt.setText(BrowserI18n.getI18n("CopyOf").format(_manager.getName()));
			if(_manager.getFile() != null)
			{
				String fullPath = _manager.getFile().getAbsolutePath();
				String fullPathWONameStr = RMAIO.getDirectoryFromPath(fullPath);
				_extension = RMAIO.getFileExtension(fullPath);
				_filenameTxt.setText(fullPathWONameStr);
			}
			else
			{
				_filePanel.setVisible(false);
				_filenameTxt.setVisible(false);
			}
		}
		else if(_namedType != null)
		{
			_oldNameTxt.setText(_namedType.getName());
			_nameTxt.setText(BrowserI18n.getI18n("CopyOf").format(_namedType.getName()));
			if(_namedType.getDescription() != null && _namedType.getDescription().length() != 0)
				_descriptionTxt.setText(BrowserI18n.getI18n("CopyOf").format(_namedType.getDescription()));
			else
				_descriptionTxt.setText(BrowserI18n.getI18n("CopyOf").format(_namedType.getName()));

			_filenameTxt.setVisible(false);
			_filenameLbl.setVisible(false);
			_filenameLbl.setVisible(false);
		}
	}

	/**
	 * Requires a manager with a file, or the call fails with a NullPointerException.
	 */
	protected String getManagerExtension()
	{
		return RMAIO.getFileExtension(this._manager.getFile().getAbsolutePath());
	}


	/**
	 * Left empty on purpose: the field holds a directory, so the base rewrite of the base name
	 * inside a full path must not run.
	 */
	@Override
	protected void updateFileName()
	{
		// no base-class interference

	}

	/**
	 * Checks in two steps: first a same-class manager in the current project with the new name,
	 * then the full target file on disk. Either one warns and returns true.
	 */
	@Override
	protected boolean fileExists()
	{
		if(!_filenameTxt.isVisible())
		{
			return false;
		}
		Manager manager = Browser.getBrowserFrame().getCurrentProject().getManager(getSaveAsName(), _manager.getClass().getName());
		if(manager != null)
		{
			Object[] params = {_mgrType, getSaveAsName()};
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("SaveAsDialog.ManagerExistsMsg").format(params),
						BrowserI18n.getI18n("SaveAsDialog.ManagerExistsMsg").getText(), JOptionPane.WARNING_MESSAGE);
			return true;
		}
		File file = getSaveAsFile();
		if(file.exists())
		{
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("RenameDialog.ExistsMsg").format(file.getAbsolutePath()),
						BrowserI18n.getI18n("RenameDialog.ExistsMsgTitle").getText(), JOptionPane.WARNING_MESSAGE);
				return true;
		}
		return false;

	}

	/**
	 * Returns OK without a prompt, so okCmdAction disposes with _canceled false; a blank name
	 * returns CANCEL and keeps the dialog open.
	 */
	@Override
	protected int okToSave()
	{
		String name = _nameTxt.getText().trim();
		if(name.length() == 0)
		{
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("MissingName.Message").getText(),
						BrowserI18n.getI18n("MissingName.Message.Title").getText(), JOptionPane.ERROR_MESSAGE);
			return JOptionPane.CANCEL_OPTION;
		}
		return JOptionPane.OK_OPTION;
	}

	/**
	 * The dialog only collects values; the getters below expose them once it closes.
	 */
	@Override
	protected void saveForm()
	{
		// do nothing
	}

	public String getSaveAsName()
	{
		return _nameTxt.getText();
	}

	public String getSaveAsDescription()
	{
		return _descriptionTxt.getText();
	}

	/**
	 * Gets the SaveAs file
	 * Returns null if there is no file input for this dialog
	 * @return the file to save as, or null
	 */
	public RmaFile getSaveAsFile()
	{
		if(!_filenameTxt.isVisible())
		{
			return null;
		}
		String safeName = RMAIO.userNameToFileName(_nameTxt.getText());

		StringBuilder sb = new StringBuilder();
		sb.append(_filenameTxt.getText());
		sb.append(File.separator);
		sb.append(safeName);
		sb.append(getManagerExtension());
		RmaFile file = FileManagerImpl.getFileManager().getFile(sb.toString());
		return file;

	}

	/**
	 * Attaches at most one listener: repeated true calls do not stack listeners, and false
	 * detaches the listener and clears it.
	 */
	public void setAppendNameToDirectory(boolean b)
	{
		_appendNameToDirectory = b;
		if(_nameDocListener != null)
		{
			if(!b)
			{
				_nameTxt.getDocument().removeDocumentListener(_nameDocListener);
				_nameDocListener = null;
			}
		}
		else // no listener added
		{
			if(b)
			{
				_nameDocListener = new FilePathSyncListener(_nameTxt, _filenameTxt, true);
				_nameTxt.getDocument().addDocumentListener(_nameDocListener);
			}
		}
	}

	@Override
	public void setMaxNameLength(int length)
	{
		_nameTxt.setMaxLength(length);
	}


}
