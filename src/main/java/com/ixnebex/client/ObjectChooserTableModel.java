/*
 * Lists arbitrary objects in a table with a name column and, in NAME_DESC_MODE, a description
 * column. Rows index straight into the supplied list, and setObjectList replaces that list and
 * notifies the table.
 */
package com.ixnebex.client;

import hec.lang.NamedType;

import java.util.List;

import rma.swing.table.AbstractRmaTableModel;
import rma.swing.table.RmaTableModelInterface;

public class ObjectChooserTableModel extends AbstractRmaTableModel
        implements RmaTableModelInterface {	
    public static final int NAME_ONLY_MODE = 1;
    public static final int NAME_DESC_MODE = 2;

    private List _objList;
    private int _mode = NAME_DESC_MODE;

    public ObjectChooserTableModel(List realObjects) {
        this(realObjects, NAME_DESC_MODE);
    }
	
	public ObjectChooserTableModel(List objList, int mode)  {
		super ();
		_objList = objList;
        // Any mode value other than the two constants falls back to NAME_DESC_MODE.
        if ((mode != NAME_ONLY_MODE) && (mode != NAME_DESC_MODE)) {
            mode = NAME_DESC_MODE;
        }
        _mode = mode;
		//columns
		m_columnNames = new String[_mode];
		m_columnNames[0] = Localizer.getI18n("ObjectChooser.NameColumn").getText();
        if (_mode == NAME_DESC_MODE) {
            m_columnNames[1] = Localizer.getI18n("ObjectChooser.DescriptionColumn").getText();
        }
	}

    public Object getObjectAt(int row) {
        // Out-of-range rows and a null list give null instead of an exception.
        if (_objList == null || row < 0 || row >= _objList.size()) {
            return null;
        }
        return _objList.get(row);
    }
	
	public void setObjectList (List objList) {
		_objList = objList;
		fireTableDataChanged();	
	}

	public Class getColumnClass (int column) {
		if (column < 2) {
			return String.class;
		}
		else {
			return null;
		}
	}

	public int getRowCount () {
		if (_objList != null) {
			return _objList.size();	
		}
		return 0;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (_objList == null || rowIndex >= _objList.size()) {
			return null;
		}
        if (columnIndex >= 2) {
            return null;
        }
		Object obj = _objList.get(rowIndex);
		NamedType namedObj = null;
		if (obj instanceof NamedType) {
			namedObj = (NamedType) obj;
		}
		// An object that is not a NamedType shows its toString as the name and an empty
		// description.
		if (namedObj == null) {
			if (obj == null) {
				return null;
			}
			switch (columnIndex) {
				case 0:
					return obj.toString();
				case 1:
					return "";
				default:
					return null;
			}
		}
		if (columnIndex == 0) {
			// Column 0 returns the NamedType itself rather than its name string.
			return namedObj;
		}
		else if (columnIndex == 1) {
			String desc = namedObj.getDescription();
			// The literal text "description" is shown as an empty cell.
			if (desc.equals("description")) {
				desc = "";
			}			
			return desc;
		}
		return null;
	}
}
