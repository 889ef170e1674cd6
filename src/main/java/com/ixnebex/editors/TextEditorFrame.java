/*
 * A top-level frame that shows the file named by an Identifier in an hec.client TextEditorPanel,
 * laid out as a "File:" label, a read-only path field and the panel below them. saveFileAsAction
 * takes over the panel's save-as: it chooses a target, asks before overwriting, saves, and then
 * installs a new Identifier for that file in the frame, the panel and the path field. The window
 * does nothing on close by itself; TextEditorFrameCloseListener decides.
 */
package com.ixnebex.editors;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.client.TextEditorPanel;
import hec.io.Identifier;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;
import rma.swing.RmaJTextField;

public class TextEditorFrame extends RmaJFrame {
	private TextEditorPanel _editorPanel;
	private RmaJTextField   _filenameTxt;
	/**
	 * Null, or holding no file, makes getFilename return ""; save-as and a non-null fillForm
	 * replace it.
	 */
	private Identifier      _identifier;

	public TextEditorFrame(Identifier identifier, boolean editable) {
		buildControls(identifier, editable);
	}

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

		// The override routes the panel's save-as to this frame's file chooser.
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

		addWindowListener(new TextEditorFrameCloseListener(this));

		if (identifier != null) {
			_filenameTxt.setText(identifier.getPath());
		}

		// Without this the frame would hide on close regardless of what the close listener
		// decides.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		_editorPanel.init();
	}

	public void saveFileAsAction() {
		// With no identifier or no file attached, the chooser opens without a default file.
		File defaultFile = (_identifier == null) ? null : (File) _identifier.getFile();

		JFileChooser jfc = new JFileChooser(defaultFile);
		jfc.setSelectedFile(defaultFile);
		jfc.setDialogTitle("Save As");

		// A cancelled chooser, a null selection or any answer but Yes to the overwrite prompt
		// leaves the file and the identifier unchanged.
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
			// The panel saves to the explicitly chosen file before it is given the new identifier.
			_editorPanel.saveAction((RmaFile) newFile);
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
		// With a null identifier, the stored identifier and path text are left as they were.
		if (identifier != null) {
			_identifier = identifier;
			_filenameTxt.setText(identifier.getPath());
		}

		return _editorPanel.fillForm(identifier);
	}

	/**
	 * Clearing the path field does not clear _identifier, so getFilename still returns the earlier
	 * file.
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
	 * Gives code in this package the frame's private panel.
	 */
	static TextEditorPanel getEditorPanel(TextEditorFrame frame) {
		return frame._editorPanel;
	}

}
