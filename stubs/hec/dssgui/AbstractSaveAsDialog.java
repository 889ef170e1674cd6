// Stand-in for the outside class hec.dssgui.AbstractSaveAsDialog (not served); holds only what the code calls.
package hec.dssgui;

import hec.heclib.dss.DSSPathname;
import hec.io.DataContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Saves a record under a store file and pathname that the user edits: a file list with a browse
 * button, the six pathname parts, and OK and Cancel. Subclasses give the files and do the save.
 */
public abstract class AbstractSaveAsDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	protected Frame _parent;
	protected DataContainer _dataContainer;
	protected DSSPathname _path;
	protected JComboBox<String> _fileComboBox;
	protected JTextField APartTextField;
	protected JTextField BPartTextField;
	protected JTextField CPartTextField;
	protected JTextField DPartTextField;
	protected JTextField EPartTextField;
	protected JTextField FPartTextField;
	protected JCheckBox storeAsDoubles;
	private boolean _saved;

	public AbstractSaveAsDialog(Frame parent, boolean modal) {
		super(parent, "Save As", modal);
		_parent = parent;
	}

	/** The files to offer. */
	protected abstract Vector getFileList();

	/** The file to select first. */
	protected abstract String getFileName();

	/** Lets the user pick another file and adds it to the file list. */
	protected abstract void openDssDialog();

	/** Saves the record under _path in the selected file; true on success. */
	public abstract boolean saveData();

	/** Builds the dialog. */
	protected void setup() {
		JPanel form = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 5, 4, 5);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		form.add(new JLabel("File:"), c);
		_fileComboBox = new JComboBox<>();
		_fileComboBox.setEditable(true);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		form.add(_fileComboBox, c);
		JButton browse = new JButton("...");
		browse.addActionListener(e -> openDssDialog());
		c.gridx = 2;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0;
		form.add(browse, c);

		APartTextField = new JTextField(25);
		BPartTextField = new JTextField(25);
		CPartTextField = new JTextField(25);
		DPartTextField = new JTextField(25);
		EPartTextField = new JTextField(25);
		FPartTextField = new JTextField(25);
		JTextField[] fields = { APartTextField, BPartTextField, CPartTextField, DPartTextField, EPartTextField, FPartTextField };
		String[] labels = { "A part:", "B part:", "C part:", "D part:", "E part:", "F part:" };
		for (int i = 0; i < fields.length; i++) {
			c.gridy = i + 1;
			c.gridx = 0;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			form.add(new JLabel(labels[i]), c);
			c.gridx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 1.0;
			form.add(fields[i], c);
		}
		storeAsDoubles = new JCheckBox("Store as doubles");
		storeAsDoubles.setVisible(false);
		c.gridy = fields.length + 1;
		c.gridx = 1;
		form.add(storeAsDoubles, c);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> okAction());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> {
			_saved = false;
			setVisible(false);
		});
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
	}

	/** Sizes the dialog to what it holds when it is shown. */
	public void setVisible(boolean visible) {
		if (visible) {
			pack();
			setLocationRelativeTo(_parent);
		}
		super.setVisible(visible);
	}

	/** Fills the file list and the pathname parts from getFileList, getFileName and _path. */
	protected void setText() {
		_fileComboBox.removeAllItems();
		Vector files = getFileList();
		if (files != null) {
			for (Object f : files) {
				if (f != null) {
					_fileComboBox.addItem(f.toString());
				}
			}
		}
		String name = getFileName();
		if (name != null) {
			_fileComboBox.setSelectedItem(name);
		}
		if (_path != null) {
			APartTextField.setText(_path.aPart());
			BPartTextField.setText(_path.bPart());
			CPartTextField.setText(_path.cPart());
			DPartTextField.setText(_path.dPart());
			EPartTextField.setText(_path.ePart());
			FPartTextField.setText(_path.fPart());
		}
	}

	/** True when the last OK saved the record. */
	public boolean isSaved() {
		return _saved;
	}

	private void okAction() {
		Object file = _fileComboBox.getEditor().getItem();
		if (file == null || file.toString().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, "Please choose a file to save to.", "Save As", JOptionPane.ERROR_MESSAGE);
			return;
		}
		_fileComboBox.setSelectedItem(file.toString().trim());
		if (_path == null) {
			_path = new DSSPathname();
		}
		_path.setAPart(APartTextField.getText().trim());
		_path.setBPart(BPartTextField.getText().trim());
		_path.setCPart(CPartTextField.getText().trim());
		_path.setDPart(DPartTextField.getText().trim());
		_path.setEPart(EPartTextField.getText().trim());
		_path.setFPart(FPartTextField.getText().trim());
		if (saveData()) {
			_saved = true;
			setVisible(false);
		} else {
			JOptionPane.showMessageDialog(this, "Could not save " + _path.getPathname() + " to " + file, "Save As",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
