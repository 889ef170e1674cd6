/*
 * Marks the tooltip plot window as being dragged when the mouse is dragged while the window is
 * pinned; unpinned windows and plain mouse moves are ignored.
 */
package com.ixnebex.ui;

import java.awt.event.MouseEvent;

class PinnedPlotDragListener implements java.awt.event.MouseMotionListener
{

    final ToolTipPlotWindow window;

    PinnedPlotDragListener(final ToolTipPlotWindow parent)
    {
        window = parent;
    }

    public void mouseDragged(MouseEvent me)
    {
        if (window.isPinned())
        {
            window._dragging = true;
        }
    }

    public void mouseMoved(MouseEvent event)
    {
    }
}
