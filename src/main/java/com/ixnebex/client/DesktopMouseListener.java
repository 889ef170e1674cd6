/*
 * Routes clicks on the desktop: a single click runs its single-click action and a double click its
 * double-click action, while higher click counts are ignored.
 */
package com.ixnebex.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DesktopMouseListener extends MouseAdapter {

    final BrowserDesktop desktop;

    DesktopMouseListener(BrowserDesktop desktop)
    {
        this.desktop = desktop;
    }

    public void mouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 1) {
            this.desktop.singleClickAction();
        }
        else {
            if (e.getClickCount() == 2) {
                this.desktop.doubleClickAction();
            }
        }
    }
}
