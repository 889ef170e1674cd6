/*
 * Draws each NamedColor of a JList as one reused label holding a single shared ColorIcon,
 * recoloured per cell, beside the colour's name.
 */
package com.ixnebex.map;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import com.ixnebex.model.NamedColor;

import rma.swing.ColorIcon;

class ColorRenderer
extends
	JLabel
implements
	ListCellRenderer
{
	private ColorIcon icon = new ColorIcon();
	
	final ItemColorLegendItem owner;

	public ColorRenderer(ItemColorLegendItem legend)
	{
		super();
		owner = legend;
		setOpaque(true);
		setIcon(icon);
		
		
	}

	/**
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		
		// Every list element must be a NamedColor, or this cast throws.
		NamedColor nc = (NamedColor)value;
		icon.setColor(nc.getColor());
		setText(nc.getName());
		
		// Selection and focus are ignored, so a selected row looks like any other.
		setForeground(list.getForeground());
		setBackground(list.getBackground());
				
		return this;
				
		
	}
	
	public void setIconWidth(int width)
	{
		icon.setIconWidth(width);
	}

}
