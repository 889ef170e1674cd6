/*
 * Renders CheckBoxListItem entries in a JList by reusing one CheckRenderer component. Each call
 * copies the item's checked state, text, icon and enabled flag, plus the list's font and the
 * cell's selection and focus, into _check and _label, then returns the same component.
 */
package com.ixnebex.swing;

import com.ixnebex.swing.tree.CheckRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

class CheckListCellRenderer extends CheckRenderer implements ListCellRenderer
{

    public CheckListCellRenderer()
    {
        _check.setBackground( UIManager.getColor( "List.textBackground" ) );
        _label.setForeground( UIManager.getColor( "List.textForeground" ) );
    }

    @Override
    public Component getListCellRendererComponent( JList list, Object obj, int index, boolean isSelected, boolean cellHasFocus )
    {
        // This list-level flag is overridden by the item's own flag set further down, so the item
        // decides.
        setEnabled( list.isEnabled() );
        // Any list element that is not a CheckBoxListItem throws ClassCastException here.
        CheckBoxListItem cmp = ( CheckBoxListItem ) obj;
        _check.setSelected( cmp.isSelected() );
        _label.setFont( list.getFont() );
        _label.setText( obj.toString() );
        _label.setSelected( isSelected );
        _label.setFocus( cellHasFocus );
        if ( isSelected )
        {
            _label.setForeground( UIManager.getColor( "List.selectionForeground" ) );
        }
        else
        {
            // The foreground is reset on every call because the one component is reused for every
            // cell.
            _label.setForeground( UIManager.getColor( "List.textForeground" ) );
        }
        setEnabled( cmp.isEnabled() );


        // now check to see if any icons should be displayed
        Icon icon = (( CheckBoxListItem ) obj).getIcon();
        _label.setIcon(  icon  );

        return this;
    }

}
