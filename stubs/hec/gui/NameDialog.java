// Stand-in for the outside library class hec.gui.NameDialog: a dialog asking for a name (row 0)
// and a description (row 1), with OK and Cancel below (row 10). OK refuses an empty name and a
// name already in use; subclasses add rows between them in createControls.
package hec.gui;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.Document;

public class NameDialog extends JDialog
{
	private JLabel _nameLabel;
	private JTextField _nameField;
	private JLabel _descriptionLabel;
	private JTextField _descriptionField;
	private boolean _canceled = true;
	private List _existingNames = new ArrayList();

	public NameDialog(Frame owner, boolean modal)
	{
		super(owner, modal);
		init();
	}

	public NameDialog(Dialog owner, boolean modal)
	{
		super(owner, modal);
		init();
	}

	public NameDialog(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
		init();
	}

	private void init()
	{
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				cmdCancel_Action(null);
			}
		});
		createControls();
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Lays out the name row (0), the description row (1) and the button row (10).
	 */
	protected void createControls()
	{
		getContentPane().setLayout(new GridBagLayout());
		_nameLabel = new JLabel("Name:");
		_nameField = new JTextField(25);
		_nameLabel.setLabelFor(_nameField);
		_descriptionLabel = new JLabel("Description:");
		_descriptionField = new JTextField(25);
		_descriptionLabel.setLabelFor(_descriptionField);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(11, 12, 0, 0);
		getContentPane().add(_nameLabel, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(11, 5, 0, 11);
		getContentPane().add(_nameField, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(11, 12, 0, 0);
		getContentPane().add(_descriptionLabel, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(11, 5, 0, 11);
		getContentPane().add(_descriptionField, gbc);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		buttons.add(ok);
		buttons.add(cancel);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				cmdOk_Action(e);
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_Action(e);
			}
		});
		getRootPane().setDefaultButton(ok);
		gbc.gridx = 0;
		gbc.gridy = 10;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(11, 12, 11, 6);
		getContentPane().add(buttons, gbc);
	}

	/**
	 * Accepts the name unless it is empty or already in use (names are compared ignoring case).
	 */
	protected void cmdOk_Action(ActionEvent evt)
	{
		String name = getName().trim();
		if (name.length() == 0)
		{
			JOptionPane.showMessageDialog(this, "Please enter a name.", "No Name",
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		for (int i = 0; i < _existingNames.size(); i++)
		{
			Object existing = _existingNames.get(i);
			if (existing != null && name.equalsIgnoreCase(existing.toString()))
			{
				JOptionPane.showMessageDialog(this, "The name " + name + " is already in use.",
					"Duplicate Name", JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		_canceled = false;
		setVisible(false);
	}

	private void cmdCancel_Action(ActionEvent evt)
	{
		_canceled = true;
		setVisible(false);
	}

	public void setVisible(boolean visible)
	{
		if (visible)
		{
			_canceled = true;
		}
		super.setVisible(visible);
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	/**
	 * @return the text of the name field
	 */
	public String getName()
	{
		if (_nameField == null)
		{
			return super.getName();
		}
		return _nameField.getText();
	}

	public void setName(String name)
	{
		if (_nameField == null)
		{
			super.setName(name);
			return;
		}
		_nameField.setText(name == null ? "" : name);
	}

	public void setNameLabel(String label)
	{
		_nameLabel.setText(label);
	}

	public void setNameFieldDocument(Document doc)
	{
		_nameField.setDocument(doc);
	}

	public void setDescriptionVisible(boolean visible)
	{
		_descriptionLabel.setVisible(visible);
		_descriptionField.setVisible(visible);
		pack();
	}

	/**
	 * Names that OK refuses.
	 */
	public void setExistingNames(List names)
	{
		_existingNames = names == null ? new ArrayList() : names;
	}
}
