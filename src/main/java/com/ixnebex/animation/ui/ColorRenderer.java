/*
 * Draws each list row as a color swatch and the color's name, reusing a single label and a single
 * ColorIcon for every row. Each call recolors the icon, changes the text and sets the foreground
 * and background colors before the label is returned for painting.
 */
package com.ixnebex.animation.ui;

import com.ixnebex.model.NamedColor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import rma.swing.ColorIcon;

/**
 * Renders a list entry as a color icon followed by the color's name.
 */
@SuppressWarnings("serial")
class ColorRenderer extends JLabel    implements ListCellRenderer
{
    public ColorRenderer(ItemDisplayPropLegendPanel itemdisplaypropLegendPanel)
    {
        super();
		panel = itemdisplaypropLegendPanel;
        // A JLabel is transparent by default, so without this the selection backgrounds set below
        // would not show.
        setOpaque(true);
        // The icon field is initialized before the rest of this constructor body runs, so it is
        // already non-null here.
        setIcon( icon );
    }

    private ColorIcon icon = new ColorIcon();
    final ItemDisplayPropLegendPanel panel;
    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
	public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus
      )
    {
        // The list model must hold NamedColor entries; any other type throws ClassCastException.
        NamedColor          namedColor = (NamedColor)value;

        icon.setColor( namedColor.getColor() );
        setText( namedColor.getName() );
        // Both branches set the colors because the same label is reused for every row. Otherwise
        // selection colors from one row would carry over to the next.
        if (isSelected)
        {
            setForeground(list.getSelectionForeground());
            setBackground(list.getSelectionBackground());
        }
        else
        {
            setForeground(list.getForeground());
            setBackground(list.getBackground());
        }
        return( this );
    }
}
