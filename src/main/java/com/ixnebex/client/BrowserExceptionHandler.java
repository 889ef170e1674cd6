package com.ixnebex.client;

/**
 * Hands an error that no code caught to the browser's exception dialog.
 */
class BrowserExceptionHandler implements Thread.UncaughtExceptionHandler
{
	final Browser browser;

	BrowserExceptionHandler(Browser browser)
	{
		this.browser = browser;
	}

	/**
	 * Called on the thread that died, which need not be the event thread.
	 */
	public void uncaughtException(Thread thread, Throwable throwable)
	{
		browser.showExceptionDialog(thread, throwable);
	}
}
