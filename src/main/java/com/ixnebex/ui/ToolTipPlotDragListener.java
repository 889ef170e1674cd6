/*
 * Moves a pinned tooltip plot window by mouse drag. A press records the window's screen location
 * and the press point and shows a move cursor on the window and its parent. A release shifts the
 * window by how far the mouse moved and restores the default cursors.
 */
package com.ixnebex.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToolTipPlotDragListener
extends MouseAdapter
{
    final ToolTipPlotWindow window;

    ToolTipPlotDragListener(final ToolTipPlotWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if ( window.isPinned() ) {
            window._currentPt = window.getLocationOnScreen();
            window._selectionPt = e.getPoint();
            window._offset = new Point(window._currentPt.x - window._selectionPt.x, window._currentPt.y - window._selectionPt.y);

            window.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            window.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }
        else {
            // Clearing the start point stops the release handler from moving a window that is not
            // pinned.
            window._currentPt = null;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The window moves only if its dragging flag is also set; this listener never sets that
        // flag.
        if ( window._dragging && window._currentPt != null  ) {
            Point parentPt = window.getParent().getLocationOnScreen();
            Point ePt = e.getPoint( );
            // For example, a press at (10,5) and a release at (40,25) move the window 30 right and
            // 20 down.
            window._currentPt.x += ePt.x - window._selectionPt.x;
            window._currentPt.y += ePt.y - window._selectionPt.y;
            window.setLocation(window._currentPt);
            window.getParent().setCursor(Cursor.getDefaultCursor());
            window.setCursor(Cursor.getDefaultCursor());
        }
    }

}
