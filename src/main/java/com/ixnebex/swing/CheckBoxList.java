/*
 * Shows a single-selection list whose elements are CheckBoxListItem objects, each carrying its own
 * checked flag apart from the list selection. Callers can read or set those flags by index or by
 * wrapped object. Clicks go to a mouse listener created in the constructor; isOverCheckBox and the
 * package-level getCmdManager are available to it. Every model element is cast to
 * CheckBoxListItem, so the model must be filled with such items, for example through
 * toCheckBoxList.
 */
package com.ixnebex.swing;

import com.ixnebex.command.CommandManager;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class CheckBoxList extends RmaJList
{
    private int _iconWidth;
    private CommandManager _cmdManager;

    public CheckBoxList()
    {
        this(null);
    }

    public CheckBoxList(CommandManager cmdManager)
    {
        super (new RmaListModel(true));

        _cmdManager = cmdManager;
        setCellRenderer(new CheckListCellRenderer());
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setBorder(new EmptyBorder(0, 4, 0, 0));
        // The hit width is read once from the current look and feel's checkbox icon.
        _iconWidth = UIManager.getIcon("CheckBox.icon").getIconWidth();
        addMouseListener(new CheckBoxListMouseListener(this));
    }

    protected boolean isOverCheckBox(Point p)
    {
        if(p==null)
        {
            return false;
        }
        int index = locationToIndex(p);

        if(index>=0)
        {
            Rectangle cellBounds = getCellBounds(index,index);
            // Only the horizontal position within the cell is tested, with strict bounds: with
            // cell x 0 and an icon 13 wide, x from 1 to 12 counts as over the box.
            return p.x>cellBounds.x && p.x<cellBounds.x+_iconWidth;
        }
        return false;
    }

    /**
     * Returns the wrapped objects of checked entries, not the items themselves, in model order;
     * getUnCheckedItems returns the rest.
     */
    public List getCheckedItems()
	{
		ListModel model = getModel();
        int s = model.getSize();
		List retList = new ArrayList(s);
		
		for(int i=0; i<s; i++)
		{
			CheckBoxListItem item = (CheckBoxListItem)model.getElementAt(i);
            if(item.isSelected())
            {
    			retList.add(item.getObject());
            }
		}

		return retList;
	}

    public void setCheckedIndices(int[] indices)
    {
        // Every box is cleared first, so a null or empty array leaves nothing checked, and indices
        // outside 0 to size-1 are skipped.
        resetChecks();

        if(indices==null)
        {
            return;
        }

        for(int i=0;i<indices.length;++i)
        {
            if(indices[i]<0 || indices[i]>=getModel().getSize())
            {
                continue;
            }
            CheckBoxListItem cbli = (CheckBoxListItem)getModel().getElementAt(indices[i]);
            cbli.setSelected(true);
        }
    }

    public void setCheckedItems(List items)
	{
        resetChecks();

        if(items==null)
        {
            return;
        }
        
		ListModel model = getModel();
        int s = model.getSize();
        int ii;
        CheckBoxListItem cbli;
		for(int i=0; i<s; i++)
		{
			cbli = (CheckBoxListItem)model.getElementAt(i);
            for(ii=0;ii<items.size();++ii)
            {
                // Matching uses equals against each wrapped object: an item is checked if any
                // element of items equals it, and duplicates in items change nothing.
                if(cbli.getObject().equals(items.get(ii)))
                {                
                    cbli.setSelected(true);
                    break;
                }
            }
		}
	}

    private void resetChecks()
    {
        ListModel model = getModel();
        int s = model.getSize();
        CheckBoxListItem cbli;
		for(int i=0; i<s; i++)
		{
			cbli = (CheckBoxListItem)model.getElementAt(i);
            cbli.setSelected(false);
		}
    }

    public List getUnCheckedItems()
	{
		ListModel model = getModel();
        int s = model.getSize();
		List retList = new ArrayList(s);
		
		for(int i=0; i<s; i++)
		{
			CheckBoxListItem item = (CheckBoxListItem)model.getElementAt(i);
            if(!item.isSelected())
            {
    			retList.add(item.getObject());
            }
		}

		return retList;
	}

    public static List toCheckBoxList(List items)
    {
        // A null list yields an empty list. Existing CheckBoxListItem elements are passed through
        // as the same instances, and anything else is wrapped in a new item.
        if (items == null)
            return new ArrayList(0);

        CheckBoxListItem cbli;
        Object o;
        List retList = new ArrayList(items.size());
        int s = items.size();
        for(int i=0; i<s; ++i)
        {
            o = items.get(i);
            if(o instanceof CheckBoxListItem)
            {
                cbli = (CheckBoxListItem)o;
                retList.add(cbli);
            }
            else
            {
                retList.add(new CheckBoxListItem(o));
            }
        }
        return retList;
    }

    static CommandManager getCmdManager(CheckBoxList list)
    {
        // Null when the list was built with the no-argument constructor.
        return list._cmdManager;
    }

}
