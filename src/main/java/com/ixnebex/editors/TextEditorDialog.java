/*
 * A dialog that shows the file named by an Identifier in an hec.client TextEditorPanel, under a
 * read-only "File:" path field. The panel's save-as is routed to saveFileAsAction, which picks a
 * target, confirms overwriting, saves through the panel and then replaces _identifier, so the path
 * field, the panel and getFilename follow the new file. Closing the window does nothing by itself;
 * TextEditorDialogCloseListener handles it.
 */
package com.ixnebex.editors;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.client.TextEditorPanel;
import hec.io.Identifier;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

public class TextEditorDialog extends RmaJDialog {
	private TextEditorPanel _editorPanel;
	private RmaJTextField   _filenameTxt;
	/**
	 * The current file; save-as and a non-null fillForm replace it, and while it or its file is
	 * null getFilename returns "".
	 */
	private Identifier      _identifier;

	public TextEditorDialog(Frame parent, boolean modal, Identifier identifier, boolean editable) {
		super(parent, modal);
		buildControls(identifier, editable);
	}

	public TextEditorDialog(Dialog parent, boolean modal, Identifier identifier, boolean editable) {
		super(parent, modal);
		buildControls(identifier, editable);
	}

	/**
	 * The panel's menus are created after it is added, and init runs last, once the listener, the
	 * path and the close operation are set.
	 */
	protected void buildControls(Identifier identifier, boolean editable) {

		_identifier = identifier;
		getContentPane().setLayout(new GridBagLayout());
		
		JLabel label = new JLabel("File:");
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.insets = RmaInsets.insets(5, 5, 0, 5);
		getContentPane().add(label, c);

		_filenameTxt = new RmaJTextField();
		_filenameTxt.setEditable(false);
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = RmaInsets.insets(5, 0, 0, 5);
		getContentPane().add(_filenameTxt, c);

		// This anonymous subclass sends the panel's save-as to this dialog's chooser instead of
		// the panel's own behaviour.
		_editorPanel = new TextEditorPanel(identifier, editable, true) {
			public void saveAsAction() {
				saveFileAsAction();
			}
		};
		c.gridx = 0;
		c.gridy = 1;
		c.gridheight = 1;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = RmaInsets.insets(0, 0, 0, 0);
		getContentPane().add(_editorPanel, c);

		_editorPanel.createMenus();

		addWindowListener(new TextEditorDialogCloseListener(this));

		if (identifier != null) {
			_filenameTxt.setText(identifier.getPath());
		}

		// With DO_NOTHING_ON_CLOSE the window neither hides nor disposes itself, so the close
		// listener added above decides.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		_editorPanel.init();
	}

	/**
	 * If the user picks an existing file and answers anything but Yes, nothing is saved and
	 * _identifier stays as it was.
	 */
	public void saveFileAsAction() {
		// The identifier's file, when there is one, is the default choice.
		File defaultFile = _identifier == null ? null : (File) _identifier.getFile();

		JFileChooser jfc = new JFileChooser(defaultFile);
		jfc.setSelectedFile(defaultFile);
		jfc.setDialogTitle("Save As");

		if (jfc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File choosenFile = jfc.getSelectedFile();
			if (choosenFile == null) {
				return;
			}

			if (choosenFile.exists()) {
				int ret = JOptionPane.showConfirmDialog(
						this,
						"File " + choosenFile.getAbsolutePath() + " already exists. overwrite?",
						"File Exists", JOptionPane.YES_NO_OPTION);

				if (ret != JOptionPane.YES_OPTION) {
					return;
				}
			}

			Object newFile = FileManagerImpl.getFileManager().getFile(choosenFile.getAbsolutePath());
			// The save happens before the identifier is swapped, so it goes to the newly chosen
			// file through the explicit argument.
			_editorPanel.saveAction((RmaFile) newFile);
			// The new identifier is named by the file's short name, and the file itself is
			// attached.
			_identifier = new Identifier(((RmaFile) newFile).getName());
			_identifier.setFile((RmaFile) newFile);

			_editorPanel.setIdentifier(_identifier);
			_filenameTxt.setText(_identifier.getPath());

		}
	}

	public String getFilename() {
		if (_identifier == null || _identifier.getFile() == null) {
			return "";
		}

		return ((File) _identifier.getFile()).getAbsolutePath();
	}

	public boolean reloadForm() {
		return _editorPanel.reloadForm();
	}

	public boolean fillForm(Identifier identifier) {
		// A null identifier keeps the previous identifier and path text but is still passed to the
		// panel.
		if (identifier != null) {
			_identifier = identifier;
			_filenameTxt.setText(identifier.getPath());
		}

		return _editorPanel.fillForm(identifier);
	}

	/**
	 * The path field is cleared because plain text has no file, but _identifier is kept, so
	 * getFilename still reports the previous file.
	 */
	public void fillForm(String s) {
		_filenameTxt.setText("");
		_editorPanel.fillForm(s);
	}

	public String getSelectionBlock() {
		return _editorPanel.getSelectionBlock();
	}

	public void setEditorFont(Font f) {
		_editorPanel.setEditorFont(f);
	}

	public Font getEditorFont() {
		return _editorPanel.getEditorFont();
	}

	/**
	 * Static accessor that lets code in this package reach the private panel.
	 */
	static TextEditorPanel getEditorPanel(TextEditorDialog dialog) {
		return dialog._editorPanel;
	}

}
