// Stand-in for the outside library class hec.gui.NameDescriptionPanel: a panel with a name field
// (row 0) and a description field (row 1) in a GridBagLayout; callers may add their own rows
// below. getName and setName read and write the name field.
package hec.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.InputVerifier;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class NameDescriptionPanel extends JPanel
{
	/** Flag bit: the description row is shown. */
	private static final long SHOW_DESCRIPTION = 1L;

	private JLabel _nameLabel;
	private JTextField _nameField;
	private JLabel _descriptionLabel;
	private JTextField _descriptionField;
	private int _maxNameLength = -1;

	public NameDescriptionPanel()
	{
		this(SHOW_DESCRIPTION);
	}

	/**
	 * @param flags bit 1 shows the description row
	 */
	public NameDescriptionPanel(long flags)
	{
		super(new GridBagLayout());
		_nameLabel = new JLabel("Name:");
		_nameField = new JTextField(20);
		_nameLabel.setLabelFor(_nameField);
		_descriptionLabel = new JLabel("Description:");
		_descriptionField = new JTextField(20);
		_descriptionLabel.setLabelFor(_descriptionField);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 0, 0);
		add(_nameLabel, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 0, 5);
		add(_nameField, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 0, 0);
		add(_descriptionLabel, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 0, 5);
		add(_descriptionField, gbc);

		boolean showDescription = (flags & SHOW_DESCRIPTION) != 0;
		_descriptionLabel.setVisible(showDescription);
		_descriptionField.setVisible(showDescription);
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

	public String getDescription()
	{
		return _descriptionField.getText();
	}

	public void setDescription(String description)
	{
		_descriptionField.setText(description == null ? "" : description);
	}

	public void setNameLabel(String label)
	{
		_nameLabel.setText(label);
	}

	public void setDescriptionLabel(String label)
	{
		_descriptionLabel.setText(label);
	}

	public JTextField getNameField()
	{
		return _nameField;
	}

	public void addNameDocumentListener(DocumentListener listener)
	{
		_nameField.getDocument().addDocumentListener(listener);
	}

	public void removeNameDocumentListener(DocumentListener listener)
	{
		_nameField.getDocument().removeDocumentListener(listener);
	}

	/**
	 * Puts a new document in the name field; the maximum name length applies to it too.
	 */
	public void setNameDocument(Document doc)
	{
		_nameField.setDocument(doc);
		applyMaximumNameLength();
	}

	/**
	 * Keeps the name from growing longer than len characters; 0 or less lifts the limit.
	 */
	public void setMaximumNameLength(int len)
	{
		_maxNameLength = len;
		applyMaximumNameLength();
	}

	private void applyMaximumNameLength()
	{
		Document doc = _nameField.getDocument();
		if (!(doc instanceof AbstractDocument))
		{
			return;
		}
		if (_maxNameLength <= 0)
		{
			((AbstractDocument) doc).setDocumentFilter(null);
			return;
		}
		final int max = _maxNameLength;
		((AbstractDocument) doc).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
				throws BadLocationException
			{
				replace(fb, offset, 0, text, attr);
			}

			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException
			{
				if (text == null)
				{
					text = "";
				}
				int room = max - (fb.getDocument().getLength() - length);
				if (room < text.length())
				{
					text = text.substring(0, Math.max(0, room));
				}
				fb.replace(offset, length, text, attrs);
			}
		});
	}

	public void setNameInputVerifier(InputVerifier verifier)
	{
		_nameField.setInputVerifier(verifier);
	}

	/**
	 * Lets the user edit the name and description, or not.
	 */
	public void setPanelEditable(boolean editable)
	{
		_nameField.setEditable(editable);
		_descriptionField.setEditable(editable);
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		_nameLabel.setEnabled(enabled);
		_nameField.setEnabled(enabled);
		_descriptionLabel.setEnabled(enabled);
		_descriptionField.setEnabled(enabled);
	}

	/**
	 * Lays the panel out again after callers added rows to it, and gives every label in the first
	 * column the width of the widest one.
	 */
	public void fixupLayout()
	{
		int width = 0;
		for (int i = 0; i < getComponentCount(); i++)
		{
			if (getComponent(i) instanceof JLabel)
			{
				width = Math.max(width, getComponent(i).getPreferredSize().width);
			}
		}
		GridBagLayout layout = (GridBagLayout) getLayout();
		for (int i = 0; i < getComponentCount(); i++)
		{
			if (getComponent(i) instanceof JLabel && layout.getConstraints(getComponent(i)).gridx == 0)
			{
				JLabel label = (JLabel) getComponent(i);
				label.setPreferredSize(new java.awt.Dimension(width, label.getPreferredSize().height));
			}
		}
		revalidate();
		repaint();
	}
}
