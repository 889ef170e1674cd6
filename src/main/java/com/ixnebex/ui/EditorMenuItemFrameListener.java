/*
 * Tells an editor's menu item that its window closed, either from an internal frame closed event
 * or from a showing change that leaves a sized editor invisible. It also keeps the item's text
 * equal to the window's title property.
 */
package com.ixnebex.ui;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class EditorMenuItemFrameListener extends InternalFrameAdapter implements HierarchyListener, PropertyChangeListener
{
	EditorMenuItemFrameListener(final EditorMenuItem item)
	{
		super();
		this.item = item;
	}
	
    public void internalFrameClosed(InternalFrameEvent e)
	{
        this.item.windowClosed();
	}
    
    /**
     * Treats the editor as closed when its showing state changes and it is
     * no longer visible.
     */
    public void hierarchyChanged(HierarchyEvent e)
	{
		if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
		{
			// An editor with zero height is skipped, so a showing change before it has a size does
			// not count as a close.
			if (EditorMenuItem.getEditorOf(item).getSize().height > 0)
			{
				if (!EditorMenuItem.getEditorOf(item).isVisible())
				{
					item.windowClosed();
				}
			}
		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		if ("title".equals(evt.getPropertyName()))
		{
			// The cast expects the new title to be a String or null.
			item.setText((String) evt.getNewValue());
		}
	}

	final EditorMenuItem item;
}
