// Stand-in for the outside library class rma.swing.table.RmaTableSorter: a table model that shows
// the rows of another model sorted by a column; clicking a column header of the table sorts by
// that column, ascending, or descending with Shift held.
package rma.swing.table;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class RmaTableSorter extends AbstractTableModel implements TableModelListener
{
	private final TableModel _model;
	/** _indexes[viewRow] is the model row shown there. */
	private Integer[] _indexes = new Integer[0];
	private int _sortColumn = -1;
	private boolean _ascending = true;

	/**
	 * @param model the model whose rows are shown sorted
	 */
	public RmaTableSorter(TableModel model)
	{
		_model = model;
		_model.addTableModelListener(this);
		reallocateIndexes();
	}

	private void reallocateIndexes()
	{
		int n = _model.getRowCount();
		_indexes = new Integer[n];
		for (int i = 0; i < n; i++)
		{
			_indexes[i] = i;
		}
		if (_sortColumn >= 0 && _sortColumn < _model.getColumnCount())
		{
			sortIndexes();
		}
	}

	private void sortIndexes()
	{
		final int column = _sortColumn;
		Comparator<Integer> byValue = new Comparator<Integer>()
		{
			@Override
			public int compare(Integer r1, Integer r2)
			{
				return compareValues(_model.getValueAt(r1, column), _model.getValueAt(r2, column));
			}
		};
		Arrays.sort(_indexes, _ascending ? byValue : byValue.reversed());
	}

	@SuppressWarnings("unchecked")
	private static int compareValues(Object a, Object b)
	{
		if (a == null || b == null)
		{
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number)
		{
			return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
		}
		if (a instanceof Comparable && a.getClass() == b.getClass())
		{
			return ((Comparable<Object>)a).compareTo(b);
		}
		return a.toString().compareToIgnoreCase(b.toString());
	}

	/**
	 * Sorts the rows by a model column.
	 */
	private void sortByColumn(int column, boolean ascending)
	{
		_sortColumn = column;
		_ascending = ascending;
		reallocateIndexes();
		fireTableDataChanged();
	}

	/**
	 * Makes clicks on the table's column headers sort the rows by the clicked column (Shift for
	 * descending). The table must show this model.
	 */
	public void addMouseListenerToHeaderInTable(final JTable table)
	{
		table.setColumnSelectionAllowed(false);
		JTableHeader header = table.getTableHeader();
		if (header == null)
		{
			return;
		}
		header.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
				if (e.getClickCount() != 1 || viewColumn < 0 || table.getModel() != RmaTableSorter.this)
				{
					return;
				}
				int column = table.convertColumnIndexToModel(viewColumn);
				boolean ascending = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == 0;
				sortByColumn(column, ascending);
			}
		});
	}

	@Override
	public void tableChanged(TableModelEvent e)
	{
		reallocateIndexes();
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
		{
			fireTableStructureChanged();
		}
		else
		{
			fireTableDataChanged();
		}
	}

	@Override
	public int getRowCount()
	{
		return _indexes.length;
	}

	@Override
	public int getColumnCount()
	{
		return _model.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return _model.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return _model.getColumnClass(column);
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return _model.isCellEditable(_indexes[row], column);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return _model.getValueAt(_indexes[row], column);
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		_model.setValueAt(value, _indexes[row], column);
	}
}
