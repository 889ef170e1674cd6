/*
 * Handles clicks on a CheckBoxList: a click over a row's check box flips that item's selection,
 * unless the item is disabled. Without a command manager it flips the selection, marks the list
 * modified and repaints only that row. With a command manager it builds a CheckBoxToggleCommand
 * instead.
 */
package com.ixnebex.swing;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.ixnebex.command.CheckBoxToggleCommand;

class CheckBoxListMouseListener
    extends MouseAdapter 
{
	final CheckBoxList list;
	
	CheckBoxListMouseListener(CheckBoxList list)
	{
		super();
		this.list = list;
	}

	@Override
	public void mouseClicked(MouseEvent e) 
	{
		int index = list.locationToIndex(e.getPoint()); 
		
		if (!list.isOverCheckBox(e.getPoint()))
		{
			return;
		}
		
		CheckBoxListItem item = 
			(CheckBoxListItem) list.getModel().getElementAt(index); 

		// don't allow toggle if item disabled
		if (!item.isEnabled())
		{ 
			return;
		} 
		if (CheckBoxList.getCmdManager(list)==null)
		{
			item.setSelected(!item.isSelected()); 
			list.setModified(true);
			Rectangle rect = list.getCellBounds(index, index); 
			list.repaint(rect);
		}
		else
		{
			new CheckBoxToggleCommand(CheckBoxList.getCmdManager(list), 
				list, 
				item, 
				index);
		}

	} 
}
