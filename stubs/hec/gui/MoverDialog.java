// Stand-in for the outside library class hec.gui.MoverDialog: a dialog with an "available" list
// and a "selected" list and buttons that move items between them. Callers may put a panel above
// the lists; OK keeps the selection when saveForm agrees, Cancel (or closing) drops it.
package hec.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

public class MoverDialog extends JDialog
{
	private JPanel _northPanel;
	private JTextArea _descArea;
	private JLabel _availableLabel;
	private JLabel _selectedLabel;
	private DefaultListModel _availableModel = new DefaultListModel();
	private DefaultListModel _selectedModel = new DefaultListModel();
	private JList _availableList;
	private JList _selectedList;
	private JButton[] _moveButtons;
	private JPanel _upDownPanel;
	private boolean _canceled = true;
	private boolean _modified;

	public MoverDialog(JDialog parent, boolean modal, String title)
	{
		super(parent, title, modal);
		buildControls();
	}

	public MoverDialog(JFrame parent, boolean modal)
	{
		this(parent, modal, "");
	}

	public MoverDialog(JFrame parent, boolean modal, String title)
	{
		super(parent, title, modal);
		buildControls();
	}

	private void buildControls()
	{
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		_northPanel = new JPanel();
		_northPanel.setLayout(new BoxLayout(_northPanel, BoxLayout.Y_AXIS));
		_descArea = new JTextArea("Move the items to use from the available list to the selected list.");
		_descArea.setEditable(false);
		_descArea.setLineWrap(true);
		_descArea.setWrapStyleWord(true);
		_descArea.setOpaque(false);
		_northPanel.add(_descArea);
		getContentPane().add(_northPanel, BorderLayout.NORTH);

		_availableList = new JList(_availableModel);
		_selectedList = new JList(_selectedModel);
		_availableLabel = new JLabel("Available");
		_selectedLabel = new JLabel("Selected");

		JPanel center = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 5, 0, 5);
		center.add(_availableLabel, gbc);
		gbc.gridx = 2;
		center.add(_selectedLabel, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		JScrollPane availableScroll = new JScrollPane(_availableList);
		availableScroll.setPreferredSize(new java.awt.Dimension(180, 220));
		center.add(availableScroll, gbc);
		gbc.gridx = 2;
		JScrollPane selectedScroll = new JScrollPane(_selectedList);
		selectedScroll.setPreferredSize(new java.awt.Dimension(180, 220));
		center.add(selectedScroll, gbc);

		JPanel moves = new JPanel(new GridLayout(4, 1, 0, 5));
		String[] labels = {">", ">>", "<", "<<"};
		_moveButtons = new JButton[labels.length];
		for (int i = 0; i < labels.length; i++)
		{
			final int which = i;
			_moveButtons[i] = new JButton(labels[i]);
			_moveButtons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					moveAction(which);
				}
			});
			moves.add(_moveButtons[i]);
		}
		gbc.gridx = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		center.add(moves, gbc);
		_upDownPanel = new JPanel(new GridLayout(2, 1, 0, 5));
		String[] upDown = {"Up", "Down"};
		for (int i = 0; i < upDown.length; i++)
		{
			final int step = i == 0 ? -1 : 1;
			JButton b = new JButton(upDown[i]);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					moveSelected(step);
				}
			});
			_upDownPanel.add(b);
		}
		_upDownPanel.setVisible(false);
		gbc.gridx = 3;
		center.add(_upDownPanel, gbc);
		getContentPane().add(center, BorderLayout.CENTER);

		_availableList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && _availableList.isEnabled())
				{
					moveAction(0);
				}
			}
		});
		_selectedList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && _selectedList.isEnabled())
				{
					moveAction(2);
				}
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		buttons.add(ok);
		buttons.add(cancel);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				okAction();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				cancelAction();
			}
		});
		getContentPane().add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				cancelAction();
			}
		});
		pack();
	}

	/**
	 * 0 moves the chosen available items to the selected list, 1 moves them all, 2 moves the
	 * chosen selected items back, 3 moves them all back.
	 */
	private void moveAction(int which)
	{
		boolean toSelected = which < 2;
		JList from = toSelected ? _availableList : _selectedList;
		DefaultListModel fromModel = toSelected ? _availableModel : _selectedModel;
		DefaultListModel toModel = toSelected ? _selectedModel : _availableModel;
		Object[] items;
		if (which == 1 || which == 3)
		{
			items = fromModel.toArray();
		}
		else
		{
			items = from.getSelectedValuesList().toArray();
		}
		for (int i = 0; i < items.length; i++)
		{
			fromModel.removeElement(items[i]);
			toModel.addElement(items[i]);
		}
		if (items.length > 0)
		{
			setModified(true);
		}
	}

	/**
	 * Moves the chosen item of the selected list one place up (-1) or down (1).
	 */
	private void moveSelected(int step)
	{
		int index = _selectedList.getSelectedIndex();
		int target = index + step;
		if (index < 0 || target < 0 || target >= _selectedModel.size())
		{
			return;
		}
		Object item = _selectedModel.remove(index);
		_selectedModel.add(target, item);
		_selectedList.setSelectedIndex(target);
		setModified(true);
	}

	/**
	 * Shows the buttons that reorder the selected list.
	 */
	public void setMoveUpDownVisible(boolean visible)
	{
		_upDownPanel.setVisible(visible);
		pack();
	}

	private void okAction()
	{
		if (!saveForm())
		{
			return;
		}
		_canceled = false;
		setVisible(false);
	}

	private void cancelAction()
	{
		if (_modified)
		{
			int answer = JOptionPane.showConfirmDialog(this, "Discard the changes?", getTitle(),
				JOptionPane.YES_NO_OPTION);
			if (answer != JOptionPane.YES_OPTION)
			{
				return;
			}
		}
		_canceled = true;
		setVisible(false);
	}

	/**
	 * Called by OK; the dialog closes only when it returns true. Subclasses check their input here.
	 */
	public boolean saveForm()
	{
		_modified = false;
		return true;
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

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	/**
	 * Fills the lists: the selected list with the items of selected, the available list with the
	 * items of available that match none of them (equal, or with the same text).
	 */
	public void setData(List available, List selected)
	{
		_availableModel.clear();
		_selectedModel.clear();
		if (selected != null)
		{
			for (int i = 0; i < selected.size(); i++)
			{
				_selectedModel.addElement(selected.get(i));
			}
		}
		if (available == null)
		{
			return;
		}
		for (int i = 0; i < available.size(); i++)
		{
			Object item = available.get(i);
			if (!matches(item, selected))
			{
				_availableModel.addElement(item);
			}
		}
	}

	private static boolean matches(Object item, List selected)
	{
		if (selected == null || item == null)
		{
			return false;
		}
		for (int i = 0; i < selected.size(); i++)
		{
			Object s = selected.get(i);
			if (item.equals(s) || (s != null && item.toString().equals(s.toString())))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the items in the selected list, in their order
	 */
	public Vector getSelectedObjectsVector()
	{
		Vector v = new Vector(_selectedModel.size());
		for (int i = 0; i < _selectedModel.size(); i++)
		{
			v.add(_selectedModel.get(i));
		}
		return v;
	}

	/**
	 * @return the items in the selected list, in their order
	 */
	public Object[] getSelectedObjects()
	{
		return _selectedModel.toArray();
	}

	public void setDescVisible(boolean visible)
	{
		_descArea.setVisible(visible);
	}

	public void setAvailableListLabel(String label)
	{
		_availableLabel.setText(label);
	}

	public void setSelectedListLabel(String label)
	{
		_selectedLabel.setText(label);
	}

	/**
	 * Type 0 lets the user choose several items at once in each list; any other type one at a time.
	 */
	public void setDialogType(int type)
	{
		int mode = type == 0 ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
			: ListSelectionModel.SINGLE_SELECTION;
		_availableList.setSelectionMode(mode);
		_selectedList.setSelectionMode(mode);
	}

	/**
	 * Puts the panel above the lists.
	 */
	public void addTopPanel(JPanel panel)
	{
		_northPanel.add(panel);
		pack();
	}

	public void setListsEnabled(boolean enabled)
	{
		_availableList.setEnabled(enabled);
		_selectedList.setEnabled(enabled);
		for (int i = 0; i < _moveButtons.length; i++)
		{
			_moveButtons[i].setEnabled(enabled);
		}
	}
}
