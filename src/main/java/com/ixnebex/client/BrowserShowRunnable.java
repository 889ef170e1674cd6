/*
 * Shows the given browser's main frame when run; it does nothing else.
 */
package com.ixnebex.client;

class BrowserShowRunnable implements Runnable {
    final Browser browser;

    BrowserShowRunnable(final Browser browser) {
        this.browser = browser;
    }

    public void run() {
        this.browser.mainFrame.setVisible(true);
    }
}
