/*
 * Thread that marks the browser as initializing and then runs its initialization, both on the new
 * thread, in that order.
 */
package com.ixnebex.client;

/*
 * Thread that runs the browser's initialization.
 */
class BrowserStartupThread extends Thread {
    final Browser browser;

    BrowserStartupThread(final Browser browser1,
        final String browserStartupThread) {
        super(browserStartupThread);
        browser = browser1;
    }

    @Override
    public void run() {
        Browser.setInitializing(browser, true);
        Browser.initialize(browser);
    }
}
