// Stand-in for the outside library class rma.swing.table.RmaCellEditor: a table cell editor that
// edits with the given text field (of any kind, e.g. a file chooser field).
package rma.swing.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class RmaCellEditor extends DefaultCellEditor
{
	/**
	 * @param field the field the cell is edited in
	 */
	public RmaCellEditor(JTextField field)
	{
		super(field);
	}
}
