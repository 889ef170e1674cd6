// Stand-in for the outside class hec.map.streamAlignment.StreamEditor: the dialog that edits a
// stream element: its name, description and the stations of its nodes. The element list picks
// which element is edited; OK saves the shown element and closes, Apply saves it, Cancel closes.
package hec.map.streamAlignment;

import hec.model.StreamElement;
import hec.model.StreamNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class StreamEditor extends JDialog
{
	private static final long serialVersionUID = 1L;

	private final JComboBox<StreamElement> _elementCombo = new JComboBox<StreamElement>();
	private final JTextField _nameField = new JTextField(20);
	private final JTextField _descField = new JTextField(30);
	private final DefaultTableModel _nodeModel;
	private final JTable _nodeTable;
	private StreamElement _element;
	private boolean _filling;

	public StreamEditor(Frame parent, boolean modal)
	{
		super(parent, "Stream Editor", modal);
		_nodeModel = new DefaultTableModel(new Object[] {"Node", "Stream Coordinate", "Station"}, 0)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column)
			{
				return column == 2;
			}
		};
		_nodeTable = new JTable(_nodeModel);

		JPanel form = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(4, 4, 4, 4);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		form.add(new JLabel("Stream"), gbc);
		gbc.gridy = 1;
		form.add(new JLabel("Name"), gbc);
		gbc.gridy = 2;
		form.add(new JLabel("Description"), gbc);
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridy = 0;
		form.add(_elementCombo, gbc);
		gbc.gridy = 1;
		form.add(_nameField, gbc);
		gbc.gridy = 2;
		form.add(_descField, gbc);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		JButton apply = new JButton("Apply");
		JButton cancel = new JButton("Cancel");
		buttons.add(ok);
		buttons.add(apply);
		buttons.add(cancel);
		ok.addActionListener(e -> {
			if (saveForm())
			{
				setVisible(false);
			}
		});
		apply.addActionListener(e -> saveForm());
		cancel.addActionListener(e -> setVisible(false));
		_elementCombo.addActionListener(e -> {
			if (!_filling && _elementCombo.getSelectedItem() != null)
			{
				fillForm((StreamElement)_elementCombo.getSelectedItem());
			}
		});

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(form, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(_nodeTable), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * The heading of the station column.
	 */
	public void setStationText(String text)
	{
		_nodeModel.setColumnIdentifiers(new Object[] {"Node", "Stream Coordinate", text});
	}

	/**
	 * The elements (StreamElement) the user can pick from.
	 */
	public void setSelectionList(Vector elements)
	{
		_filling = true;
		try
		{
			_elementCombo.removeAllItems();
			if (elements != null)
			{
				for (Object o : elements)
				{
					_elementCombo.addItem((StreamElement)o);
				}
			}
			if (_element != null)
			{
				_elementCombo.setSelectedItem(_element);
			}
		}
		finally
		{
			_filling = false;
		}
	}

	/**
	 * Shows the element.
	 */
	public void fillForm(StreamElement element)
	{
		_element = element;
		_filling = true;
		try
		{
			_elementCombo.setSelectedItem(element);
			_nameField.setText(element == null ? "" : element.getName());
			_descField.setText(element == null ? "" : element.getDescription());
			_nodeModel.setRowCount(0);
			if (element != null)
			{
				List<StreamNode> nodes = element.getNodes();
				for (int i = 0; i < nodes.size(); i++)
				{
					StreamNode node = nodes.get(i);
					_nodeModel.addRow(new Object[] {Integer.valueOf(i + 1), Double.valueOf(node.getStreamCoord()),
							Double.toString(node.getStation())});
				}
			}
		}
		finally
		{
			_filling = false;
		}
	}

	/**
	 * Saves name, description and stations into the element; false, after telling the user, when a
	 * value is not acceptable (then nothing is saved).
	 */
	private boolean saveForm()
	{
		if (_element == null)
		{
			return true;
		}
		if (_nodeTable.isEditing())
		{
			_nodeTable.getCellEditor().stopCellEditing();
		}
		String name = _nameField.getText().trim();
		if (name.isEmpty())
		{
			JOptionPane.showMessageDialog(this, "A stream needs a name.", getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		StreamAlignmentIfc alignment = _element.getAlignment();
		StreamElement same = alignment == null ? null : alignment.findReach(name);
		if (same != null && same != _element)
		{
			JOptionPane.showMessageDialog(this, "Stream " + name + " already exists.", getTitle(),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		List<StreamNode> nodes = _element.getNodes();
		double[] stations = new double[nodes.size()];
		for (int i = 0; i < stations.length && i < _nodeModel.getRowCount(); i++)
		{
			String text = String.valueOf(_nodeModel.getValueAt(i, 2)).trim();
			try
			{
				stations[i] = Double.parseDouble(text);
			}
			catch (NumberFormatException e)
			{
				JOptionPane.showMessageDialog(this, "Station \"" + text + "\" of node " + (i + 1) + " is not a number.",
						getTitle(), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		_element.setName(name);
		_element.setDescription(_descField.getText());
		for (int i = 0; i < stations.length; i++)
		{
			nodes.get(i).setStation(stations[i]);
		}
		_element.setModified(true);
		if (alignment != null)
		{
			alignment.setModified(true);
		}
		_elementCombo.repaint();
		return true;
	}
}
