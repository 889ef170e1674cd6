// Stand-in for the outside library class rma.swing.table.TableRowFilterDialog: a dialog in which
// the user filters a table's rows by a search text (see WildcardRowFilter) in one column or in
// any column.
package rma.swing.table;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableRowFilterDialog extends JDialog
{
	private static final String ANY_COLUMN = "Any Column";

	private final JTable _table;
	private final JComboBox<String> _columnCombo = new JComboBox<String>();
	private final JTextField _textField = new JTextField(20);

	/**
	 * @param parent the owner dialog
	 * @param table the table to filter
	 * @param title the dialog's title
	 */
	public TableRowFilterDialog(JDialog parent, JTable table, String title)
	{
		this((Window)parent, table, title);
	}

	/**
	 * @param parent the owner frame
	 * @param table the table to filter
	 * @param title the dialog's title
	 */
	public TableRowFilterDialog(JFrame parent, JTable table, String title)
	{
		this((Window)parent, table, title);
	}

	private TableRowFilterDialog(Window parent, JTable table, String title)
	{
		super(parent, title, ModalityType.MODELESS);
		_table = table;
		buildControls();
		pack();
		setLocationRelativeTo(parent);
	}

	private void buildControls()
	{
		_columnCombo.addItem(ANY_COLUMN);
		TableModel model = _table.getModel();
		for (int c = 0; c < model.getColumnCount(); c++)
		{
			_columnCombo.addItem(model.getColumnName(c));
		}
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		fields.add(new JLabel("Column:"));
		fields.add(_columnCombo);
		fields.add(new JLabel("Text:"));
		fields.add(_textField);

		JButton filterButton = new JButton("Filter");
		JButton clearButton = new JButton("Clear");
		JButton closeButton = new JButton("Close");
		ActionListener filter = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				applyFilter(_textField.getText());
			}
		};
		filterButton.addActionListener(filter);
		_textField.addActionListener(filter);
		clearButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				_textField.setText("");
				applyFilter("");
			}
		});
		closeButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(filterButton);
		buttons.add(clearButton);
		buttons.add(closeButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(filterButton);
	}

	/**
	 * Filters the table with its TableRowSorter, giving it one if it has none for its model;
	 * empty text shows every row.
	 */
	@SuppressWarnings("unchecked")
	private void applyFilter(String text)
	{
		TableModel model = _table.getModel();
		RowSorter<?> rs = _table.getRowSorter();
		TableRowSorter<TableModel> sorter;
		if (rs instanceof TableRowSorter && rs.getModel() == model)
		{
			sorter = (TableRowSorter<TableModel>)rs;
		}
		else
		{
			sorter = new TableRowSorter<TableModel>(model);
			_table.setRowSorter(sorter);
		}
		int column = _columnCombo.getSelectedIndex() - 1;
		sorter.setRowFilter(text.length() == 0 ? null : new WildcardRowFilter(text, column));
	}
}
