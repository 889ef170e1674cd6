package com.ixnebex.client;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

/**
 * This <code>MouseListener</code> class implements the methods necessary to
 * display the tool tip of a <code>JMenuItem</code> in the frame's status
 * area. It also has code to clear the status area when the mouse exits the
 * menu area.
 */

class MenuTooltipListener extends MouseAdapter {

    final BrowserFrame frame;

    MenuTooltipListener(final BrowserFrame frame) {
        this.frame = frame;
    }

    /**
     * Invoked when the mouse has entered the source.
     *
     * @param evt
     *            component which has generated the event
     */
    @Override
    public void mouseEntered(final MouseEvent evt) {
        // Only menu items change the status text. An item without a tooltip clears it, so stale
        // text is not left behind.
        Component c = evt.getComponent();

        if (c instanceof JMenuItem) {
            String s = ((JMenuItem) c).getToolTipText();

            if (s != null) {
                frame.showStatusMessage(s);
            } else {
                frame.showStatusMessage("");
            }
        }
    }

    /**
     * Invoked when the mouse has exited the source.
     *
     * @param evt
     *            component which has generated the event
     */
    @Override
    public void mouseExited(final MouseEvent evt) {
        // Clears the status text on any exit, whatever kind of component was left.
        frame
                .showStatusMessage("");
    }
}
