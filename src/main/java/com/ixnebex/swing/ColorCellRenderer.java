package com.ixnebex.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import rma.swing.ColorIcon;
import rma.swing.RmaColor;

/**
   This is a class for render color in combo, list or table.
   
   If the value passed is a Color the color is used
   If the value passed is a String the string is converted
   to a color and used.  In a table an Object[] whose first
   element is a Color uses that color.  Otherwise the
   foreground color is used.
 */
public class ColorCellRenderer extends JLabel implements ListCellRenderer, TableCellRenderer {
  // This is the only method defined by ListCellRenderer.
  // We just reconfigure the JLabel each time we're called.

  private ColorIcon icon = new ColorIcon();
  
  /**
   * Opaque so the selection background set below is painted.
   */
  public ColorCellRenderer()
  {
    setOpaque(true);
    setIcon(icon);
  }

  public Component getListCellRendererComponent(
    JList list,
    Object value,            // value to display
    int index,               // cell index
    boolean isSelected,      // is the cell selected
    boolean cellHasFocus)    // the list and the cell have the focus
  {
    Color c;
    if(value instanceof Color)
    {
        c = (Color)value;
    }
    else if(value instanceof String)
    {
        // Strings are parsed into a color; an unparseable string is left to parseColorString.
        c = RmaColor.parseColorString((String)value);
    }
    else
    {
        // Any other value shows the list foreground color.
        c = list.getForeground();
    }
    icon.setColor(c);
    // The same label is reused for every cell, so both colors must be set on each call.
    if (isSelected) {
      setForeground(list.getSelectionForeground());
      setBackground(list.getSelectionBackground());
    } else {
      setForeground(list.getForeground());
      setBackground(list.getBackground());
    }
    
    return this;
  }

  //TableCellRenderer Methods
  public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column)
  {
    Color c;
    if(value instanceof Color)
    {
        c = (Color)value;
    }
    else if(value instanceof String)
    {
        c = RmaColor.parseColorString((String)value);
    }
    else if(value instanceof Object[])
    {
        Object[] va = (Object[])value;
        if(va.length>0 && va[0] instanceof Color)
        {
            c = (Color)va[0];
        }
        else
        {
            c = table.getForeground();
        }
    }
    else
    {
        c = table.getForeground();
    }
    icon.setColor(c);
    // Set on each call so the icon stays centered in the table cell.
    setHorizontalAlignment(SwingConstants.CENTER);

    if (isSelected) {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
    } else {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
    
    return this;
  }

  
}
