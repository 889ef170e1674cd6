// Stand-in for the outside library class rma.swing.table.AbstractRmaTableModel: a base for table
// models that keep their own rows (subclasses give getRowCount and getValueAt). It holds the column
// names (m_columnNames), column classes and parameters, the enabled flags and the units system,
// and fires events like AbstractTableModel. Adding or removing rows needs storage, which
// RmaTableModel has; here those operations throw UnsupportedOperationException.
package rma.swing.table;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractRmaTableModel extends AbstractTableModel implements RmaTableModelInterface
{
	/** The column titles; the column count is their number. */
	protected String[] m_columnNames = new String[0];

	private final Map<Integer, Class> _columnClasses = new HashMap<Integer, Class>();
	private final Set<Integer> _disabledColumns = new HashSet<Integer>();
	private final Set<Integer> _disabledRows = new HashSet<Integer>();
	private int[] _columnParameters;
	private int _unitSystem = 1;
	private int _gmtOffset;

	public AbstractRmaTableModel()
	{
	}

	@Override
	public int getColumnCount()
	{
		return m_columnNames == null ? 0 : m_columnNames.length;
	}

	@Override
	public String getColumnName(int column)
	{
		if (m_columnNames == null || column < 0 || column >= m_columnNames.length)
		{
			return super.getColumnName(column);
		}
		return m_columnNames[column];
	}

	@Override
	public void setColumnNames(String[] names)
	{
		m_columnNames = names == null ? new String[0] : names.clone();
		fireTableStructureChanged();
	}

	@Override
	public void setColumnNames(Vector names)
	{
		String[] a = new String[names == null ? 0 : names.size()];
		for (int i = 0; i < a.length; i++)
		{
			Object o = names.get(i);
			a[i] = o == null ? "" : o.toString();
		}
		setColumnNames(a);
	}

	@Override
	public Class getColumnClass(int column)
	{
		Class c = _columnClasses.get(column);
		return c != null ? c : super.getColumnClass(column);
	}

	@Override
	public void setColumnClass(int column, Class columnClass)
	{
		if (columnClass == null)
		{
			_columnClasses.remove(column);
		}
		else
		{
			_columnClasses.put(column, columnClass);
		}
		fireTableDataChanged();
	}

	@Override
	public void setColEnabled(boolean enabled, int column)
	{
		if (enabled)
		{
			_disabledColumns.remove(column);
		}
		else
		{
			_disabledColumns.add(column);
		}
	}

	@Override
	public void setRowEnabled(boolean enabled, int row)
	{
		if (enabled)
		{
			_disabledRows.remove(row);
		}
		else
		{
			_disabledRows.add(row);
		}
	}

	@Override
	public void resetRowEnabled()
	{
		_disabledRows.clear();
	}

	/**
	 * @return false if the cell's row or column was disabled
	 */
	protected boolean isCellEnabled(int row, int column)
	{
		return !_disabledColumns.contains(column) && !_disabledRows.contains(row);
	}

	/**
	 * @return false here; subclasses say which cells can be edited
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	@Override
	public int getColumnParameter(int column)
	{
		if (_columnParameters == null || column < 0 || column >= _columnParameters.length)
		{
			return -1;
		}
		return _columnParameters[column];
	}

	@Override
	public void setColumnParameters(int[] parameters)
	{
		_columnParameters = parameters == null ? null : parameters.clone();
	}

	@Override
	public int getUnitSystem()
	{
		return _unitSystem;
	}

	@Override
	public void setDisplayUnitsSystem(int system)
	{
		_unitSystem = system;
		fireTableDataChanged();
	}

	@Override
	public int getGmtOffset()
	{
		return _gmtOffset;
	}

	/**
	 * Appends a column title.
	 */
	@Override
	public void addColumn(String title)
	{
		String[] names = new String[getColumnCount() + 1];
		for (int i = 0; i < names.length - 1; i++)
		{
			names[i] = m_columnNames[i];
		}
		names[names.length - 1] = title;
		setColumnNames(names);
	}

	/**
	 * @return the rows, each a Vector of the cell values (a copy)
	 */
	@Override
	public Vector getDataVector()
	{
		Vector rows = new Vector();
		for (int r = 0; r < getRowCount(); r++)
		{
			rows.add(getRow(r));
		}
		return rows;
	}

	/**
	 * @return the values of a row (a copy)
	 */
	@Override
	public Vector getRow(int row)
	{
		Vector v = new Vector();
		for (int c = 0; c < getColumnCount(); c++)
		{
			v.add(getValueAt(row, c));
		}
		return v;
	}

	/**
	 * Tells the listeners that all rows changed; a subclass that keeps rows empties them first.
	 */
	@Override
	public void clearAll()
	{
		fireTableDataChanged();
	}

	@Override
	public void addColumn(String title, Vector data)
	{
		throw new UnsupportedOperationException("addColumn with data: the model keeps no rows");
	}

	@Override
	public void addRow(Vector row)
	{
		throw new UnsupportedOperationException("addRow: the model keeps no rows");
	}

	@Override
	public void insertRow(int rowIndex, Vector row)
	{
		throw new UnsupportedOperationException("insertRow: the model keeps no rows");
	}

	@Override
	public void insertRows(int rowIndex, int count, Vector rows)
	{
		throw new UnsupportedOperationException("insertRows: the model keeps no rows");
	}

	@Override
	public void deleteRow(int row)
	{
		throw new UnsupportedOperationException("deleteRow: the model keeps no rows");
	}
}
