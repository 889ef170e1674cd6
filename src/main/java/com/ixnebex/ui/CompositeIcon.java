/*
 * Stacks a list of icons at one origin, painting them in list order so later icons cover earlier
 * ones. It reports the largest width and height among them as its own size. Adding or inserting
 * can only grow these cached maxima; removing an icon rescans the icons that remain, and clearing
 * resets both to zero.
 */
package com.ixnebex.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * 
 *         A composite Icon implementation. Takes an ordered list of Icons,
 *         creates a composite image when rendered.
 */
public class CompositeIcon implements Icon
{
	public CompositeIcon()
	{
		super();
	}

	public int getIconHeight()
	{
		return this.maxHeight;
	}

	public int getIconWidth()
	{
		return this.maxWidth;
	}

	public void paintIcon(final Component c, final Graphics g, final int x,
						  final int y)
	{
		// Each icon gets the same x and y, so icons smaller than the maximum sit at the top-left
		// corner.
		final int size = this.icons.size();
		Icon icon = null;
		for (int i = 0; i < size; i++)
		{
			icon = (Icon) this.icons.get(i);
			icon.paintIcon(c, g, x, y);
		}
	}

	public void addIcon(final Icon icon)
	{
		if (icon != null)
		{
			this.icons.add(icon);
			this.maxWidth = Math.max(this.maxWidth, icon.getIconWidth());
			this.maxHeight = Math.max(this.maxHeight, icon.getIconHeight());
		}
	}

	public void insertIcon(final int idx, final Icon icon)
	{
		if (icon != null)
		{
			// idx must be between 0 and the list size, or ArrayList throws
			// IndexOutOfBoundsException. A null icon is ignored, as in addIcon.
			this.icons.add(idx, icon);
			this.maxWidth = Math.max(this.maxWidth, icon.getIconWidth());
			this.maxHeight = Math.max(this.maxHeight, icon.getIconHeight());
		}
	}

	public void removeIcon(final Icon removed)
	{
		// The maxima are rebuilt only when a matching icon was found, and only its first equal
		// entry is removed. For example, with 16x16 and 24x8 icons, removing the 24x8 gives a size
		// of 16x16.
		if (this.icons.remove(removed))
		{
			// then recalculate max width and height
			this.maxWidth = 0;
			this.maxHeight = 0;
			Icon icon = null;
			for (int i = 0; i < this.icons.size(); i++)
			{
				icon = (Icon) this.icons.get(i);
				this.maxWidth = Math.max(this.maxWidth, icon.getIconWidth());
				this.maxHeight = Math.max(this.maxHeight, icon
					.getIconHeight());
			}
		}
	}

	public void clearIcons()
	{
		this.icons.clear();
		this.maxWidth = 0;
		this.maxHeight = 0;
	}

	/**
	 * Holds only non-null icons, because addIcon and insertIcon skip null.
	 */
	private List icons = new ArrayList();

	private int maxWidth = 0;

	private int maxHeight = 0;
}
