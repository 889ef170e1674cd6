// Stand-in for the outside library class rma.swing.table.WildcardRowFilter: keeps the table rows
// whose cell text matches a search text, in one column or in any column. The text may hold
// wildcards ('*' any run of characters, '?' one character) and must then match the whole cell;
// without wildcards it may occur anywhere in the cell. Case is ignored.
package rma.swing.table;

import javax.swing.RowFilter;
import javax.swing.table.TableModel;

import rma.util.WildCardFileFilter;

public class WildcardRowFilter extends RowFilter<TableModel, Integer>
{
	private final String _pattern;
	private final int _column;

	/**
	 * @param text the search text
	 * @param column the model column to search, -1 for any column
	 */
	public WildcardRowFilter(String text, int column)
	{
		String t = text == null ? "" : text;
		_pattern = t.indexOf('*') >= 0 || t.indexOf('?') >= 0 ? t : "*" + t + "*";
		_column = column;
	}

	@Override
	public boolean include(Entry<? extends TableModel, ? extends Integer> entry)
	{
		if (_column >= 0)
		{
			return _column < entry.getValueCount() && matches(entry.getStringValue(_column));
		}
		for (int i = 0; i < entry.getValueCount(); i++)
		{
			if (matches(entry.getStringValue(i)))
			{
				return true;
			}
		}
		return false;
	}

	private boolean matches(String value)
	{
		return WildCardFileFilter.match(_pattern, value == null ? "" : value);
	}
}
