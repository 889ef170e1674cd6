// Stand-in for the outside library class rma.swing.table.RmaTableModel: a table model that keeps
// its rows (each a Vector of cell values) and which columns can be edited; rows and columns can be
// added, inserted and removed, and every change is fired like DefaultTableModel does.
package rma.swing.table;

import java.util.Vector;

public class RmaTableModel extends AbstractRmaTableModel
{
	/** The rows, each a Vector of cell values. */
	private final Vector<Vector> _rows = new Vector<Vector>();
	private boolean[] _columnEditable = new boolean[0];

	/**
	 * An empty model without columns.
	 */
	public RmaTableModel()
	{
	}

	/**
	 * @param columnNames the column titles
	 * @param data the first rows (copied)
	 * @param columnEditable for each column whether its cells can be edited (columns beyond the
	 *        array can be)
	 */
	public RmaTableModel(String[] columnNames, Object[][] data, boolean[] columnEditable)
	{
		m_columnNames = columnNames == null ? new String[0] : columnNames.clone();
		if (data != null)
		{
			for (int r = 0; r < data.length; r++)
			{
				Vector row = new Vector();
				if (data[r] != null)
				{
					for (int c = 0; c < data[r].length; c++)
					{
						row.add(data[r][c]);
					}
				}
				_rows.add(row);
			}
		}
		if (columnEditable != null)
		{
			_columnEditable = columnEditable.clone();
		}
	}

	/**
	 * @param columnNames the column titles
	 * @param rows the first rows, each a Vector (or List) of cell values (copied)
	 * @param columnEditable for each column a Boolean, whether its cells can be edited (columns
	 *        beyond it can be)
	 */
	public RmaTableModel(Vector columnNames, Vector rows, Vector columnEditable)
	{
		String[] names = new String[columnNames == null ? 0 : columnNames.size()];
		for (int i = 0; i < names.length; i++)
		{
			Object o = columnNames.get(i);
			names[i] = o == null ? "" : o.toString();
		}
		m_columnNames = names;
		if (rows != null)
		{
			for (Object row : rows)
			{
				_rows.add(toRow(row));
			}
		}
		if (columnEditable != null)
		{
			_columnEditable = new boolean[columnEditable.size()];
			for (int i = 0; i < _columnEditable.length; i++)
			{
				_columnEditable[i] = Boolean.TRUE.equals(columnEditable.get(i));
			}
		}
	}

	private static Vector toRow(Object row)
	{
		Vector v = new Vector();
		if (row instanceof java.util.Collection)
		{
			v.addAll((java.util.Collection)row);
		}
		else if (row instanceof Object[])
		{
			for (Object o : (Object[])row)
			{
				v.add(o);
			}
		}
		return v;
	}

	@Override
	public int getRowCount()
	{
		return _rows.size();
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		Vector r = _rows.get(row);
		return column < r.size() ? r.get(column) : null;
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		Vector r = _rows.get(row);
		while (r.size() <= column)
		{
			r.add(null);
		}
		r.set(column, value);
		fireTableCellUpdated(row, column);
	}

	/**
	 * @return true if the cell's column is editable and neither its row nor column is disabled
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		boolean editable = column >= _columnEditable.length || _columnEditable[column];
		return editable && isCellEnabled(row, column);
	}

	/**
	 * @return the model's own rows
	 */
	@Override
	public Vector getDataVector()
	{
		return _rows;
	}

	/**
	 * @return the model's own row
	 */
	@Override
	public Vector getRow(int row)
	{
		return _rows.get(row);
	}

	@Override
	public void addRow(Vector row)
	{
		insertRow(_rows.size(), row);
	}

	@Override
	public void insertRow(int rowIndex, Vector row)
	{
		_rows.add(rowIndex, row == null ? new Vector() : row);
		fireTableRowsInserted(rowIndex, rowIndex);
	}

	@Override
	public void insertRows(int rowIndex, int count, Vector rows)
	{
		if (count <= 0)
		{
			return;
		}
		for (int i = 0; i < count; i++)
		{
			Object row = rows != null && i < rows.size() ? rows.get(i) : null;
			_rows.add(rowIndex + i, toRow(row));
		}
		fireTableRowsInserted(rowIndex, rowIndex + count - 1);
	}

	@Override
	public void deleteRow(int row)
	{
		_rows.remove(row);
		fireTableRowsDeleted(row, row);
	}

	@Override
	public void clearAll()
	{
		_rows.clear();
		resetRowEnabled();
		fireTableDataChanged();
	}

	/**
	 * Appends a column; each row gets its value from data (null beyond it).
	 */
	@Override
	public void addColumn(String title, Vector data)
	{
		int column = getColumnCount();
		for (int r = 0; r < _rows.size(); r++)
		{
			Vector row = _rows.get(r);
			while (row.size() < column)
			{
				row.add(null);
			}
			row.add(data != null && r < data.size() ? data.get(r) : null);
		}
		addColumn(title);
	}
}
