// Stand-in for the outside library class hec.gui.SelectorPanel: a combo box for choosing one of a
// list of objects, with first/previous/next/last buttons (the navigation panel) and a description
// field below it. Item listeners hear the combo box's selection changes.
package hec.gui;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaJDescriptionField;

public class SelectorPanel extends JPanel
{
	/** Mode bit: the description row is shown. */
	private static final int SHOW_DESCRIPTION = 2;

	private DefaultComboBoxModel _model = new DefaultComboBoxModel();
	private JComboBox _combo = new JComboBox(_model);
	private JPanel _navPanel;
	private JLabel _descriptionLabel;
	private RmaJDescriptionField _descriptionField;

	/**
	 * @param mode bit 2 shows the description row
	 */
	public SelectorPanel(int mode)
	{
		super(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 0, 0);
		JLabel nameLabel = new JLabel("Name:");
		nameLabel.setLabelFor(_combo);
		add(nameLabel, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 0, 0);
		add(_combo, gbc);

		_navPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		String[] labels = {"|<", "<", ">", ">|"};
		for (int i = 0; i < labels.length; i++)
		{
			final int which = i;
			JButton b = new JButton(labels[i]);
			b.setMargin(new Insets(1, 4, 1, 4));
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					navigate(which);
				}
			});
			_navPanel.add(b);
		}
		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 0, 5);
		add(_navPanel, gbc);

		_descriptionLabel = new JLabel("Description:");
		_descriptionField = new RmaJDescriptionField();
		_descriptionLabel.setLabelFor(_descriptionField);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(5, 5, 0, 0);
		add(_descriptionLabel, gbc);
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 0, 5);
		add(_descriptionField, gbc);
		boolean showDescription = (mode & SHOW_DESCRIPTION) != 0;
		_descriptionLabel.setVisible(showDescription);
		_descriptionField.setVisible(showDescription);
	}

	/**
	 * 0 first, 1 previous, 2 next, 3 last.
	 */
	private void navigate(int which)
	{
		int count = _model.getSize();
		if (count == 0)
		{
			return;
		}
		int index = _combo.getSelectedIndex();
		switch (which)
		{
			case 0:
				index = 0;
				break;
			case 1:
				index = Math.max(0, index - 1);
				break;
			case 2:
				index = Math.min(count - 1, index + 1);
				break;
			default:
				index = count - 1;
				break;
		}
		_combo.setSelectedIndex(index);
	}

	public void addItemListener(ItemListener listener)
	{
		_combo.addItemListener(listener);
	}

	public void removeItemListener(ItemListener listener)
	{
		_combo.removeItemListener(listener);
	}

	/**
	 * Replaces the items the user chooses from.
	 */
	public void setSelectionList(Collection items)
	{
		_model.removeAllElements();
		if (items != null)
		{
			for (Object item : items)
			{
				_model.addElement(item);
			}
		}
	}

	public void setSelectionList(Object[] items)
	{
		_model.removeAllElements();
		if (items != null)
		{
			for (int i = 0; i < items.length; i++)
			{
				_model.addElement(items[i]);
			}
		}
	}

	/**
	 * @return a copy of the items the user chooses from
	 */
	public List getSelectorItems()
	{
		List items = new ArrayList(_model.getSize());
		for (int i = 0; i < _model.getSize(); i++)
		{
			items.add(_model.getElementAt(i));
		}
		return items;
	}

	public Object getSelectedItem()
	{
		return _combo.getSelectedItem();
	}

	public void setSelectedItem(Object item)
	{
		_combo.setSelectedItem(item);
	}

	/**
	 * -1 clears the selection.
	 */
	public void setSelectedIndex(int index)
	{
		_combo.setSelectedIndex(index);
	}

	public String getDescription()
	{
		return _descriptionField.getText();
	}

	/**
	 * Sets the description shown; the field counts as unedited afterwards.
	 */
	public void setDescription(String description)
	{
		_descriptionField.setText(description == null ? "" : description);
	}

	public RmaJDescriptionField getDescriptionField()
	{
		return _descriptionField;
	}

	public void setNavPanelVisible(boolean visible)
	{
		_navPanel.setVisible(visible);
	}

	public boolean isNavPanelVisible()
	{
		return _navPanel.isVisible();
	}
}
