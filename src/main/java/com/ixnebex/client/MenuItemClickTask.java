/*
 * Runnable that clicks a menu item programmatically; doClick(0) fires its action without holding
 * the pressed look for any time.
 */
package com.ixnebex.client;

import javax.swing.JMenuItem;

/*
 * Clicks the given menu item when run.
 */
class MenuItemClickTask implements Runnable {
    final JMenuItem menuItem;
    final BrowserFrame frame;

    MenuItemClickTask(final BrowserFrame browserFrame,
        final JMenuItem menuItem1) {
        frame = browserFrame;
        menuItem = menuItem1;
    }

    @Override
    public void run() {
        menuItem.doClick(0);
    }
}
