// Stand-in for the outside library class rma.swing.table.TableHeaderFilterPanel: a labelled search
// field shown with a table; as the user types, the table shows only the rows with a cell matching
// the text (see WildcardRowFilter), and an empty field shows every row again.
package rma.swing.table;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableHeaderFilterPanel extends JPanel
{
	private final JTable _table;
	private final JTextField _field = new JTextField(15);

	/**
	 * @param table the table to filter
	 * @param label the text shown before the search field
	 */
	public TableHeaderFilterPanel(JTable table, String label)
	{
		super(new BorderLayout(5, 0));
		_table = table;
		JLabel jlabel = new JLabel(label);
		jlabel.setLabelFor(_field);
		add(jlabel, BorderLayout.WEST);
		add(_field, BorderLayout.CENTER);
		_field.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				applyFilter();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				applyFilter();
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
			}
		});
	}

	/**
	 * Filters the table by the field's text, using the table's TableRowSorter; a table without
	 * one for its current model is given one.
	 */
	@SuppressWarnings("unchecked")
	private void applyFilter()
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
		String text = _field.getText();
		sorter.setRowFilter(text.length() == 0 ? null : new WildcardRowFilter(text, -1));
	}
}
