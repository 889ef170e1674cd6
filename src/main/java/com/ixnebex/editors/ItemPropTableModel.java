/*
 * Backs the item colour table with a list of NamedColor rows. Column 0 shows the name and is
 * read-only; column 1 shows the colour and accepts either a Color or an array whose first element
 * is a Color. setData and clearAll replace the rows and notify the table.
 */
package com.ixnebex.editors;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import com.ixnebex.model.NamedColor;

import rma.swing.table.AbstractRmaTableModel;

class ItemPropTableModel extends AbstractRmaTableModel
{
    private List _rows;
    private Object[] _array = new Object[2];
    public final static int COL_STATE_ITEM_CODE = 0;
    public final static int COL_STATE_ITEM_COLOR = 1;

    public ItemPropTableModel(ItemPropEditorPanel owner)
    {
        super();
        _rows = new ArrayList();
        // Shares the panel's header array, so the panel must build its headers before creating
        // this model.
        m_columnNames = ItemPropEditorPanel.getHeaders(owner);
    }

    @Override
    public void clearAll()
    {
        _rows.clear();
        fireTableDataChanged();
    }

    @Override
    public int getRowCount()
    {
        return _rows.size();
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        // Rows outside the list yield null rather than an exception.
        if (row < 0 || row >= _rows.size()) return null;
        if (column < COL_STATE_ITEM_CODE || column > 2)
            return null;

        NamedColor namedColor = (NamedColor) _rows.get(row);
        switch (column)
        {
        case COL_STATE_ITEM_CODE:

            return namedColor.getName();
        case COL_STATE_ITEM_COLOR:
            return namedColor.getColor();
        default:
            return null;
        }
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return (column != COL_STATE_ITEM_CODE);
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        // Out-of-range rows and the name column are ignored.
        if (row < 0 || row >= _rows.size()) return;
        if (column < COL_STATE_ITEM_COLOR || column > 2)
            return;

        NamedColor namedColor = (NamedColor) _rows.get(row);

        if (value instanceof Color)
        {
            // The colour is set on the row's own NamedColor object, so the change is visible
            // through whatever list supplied it, and only that cell is redrawn.
            namedColor.setColor((Color) value);
            fireTableCellUpdated(row, column);
        }
        // an array value carries the color in its first element
        else if (value instanceof Object[])
        {
            Object[] array = (Object[]) value;
            if (array[COL_STATE_ITEM_CODE] instanceof Color)
            {
                namedColor.setColor((Color) array[COL_STATE_ITEM_CODE]);
                fireTableCellUpdated(row, column);
            }
        }
    }

    /**
     * The rows are copied into this model's own list, so later changes to the caller's list do not
     * alter the table until setData is called again.
     */
    public void setData(List rows)
    {
        _rows.clear();
        _rows.addAll(rows);
        fireTableDataChanged();
    }

}
