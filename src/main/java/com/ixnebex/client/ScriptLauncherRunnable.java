/*
 * Runs Browser.launchScript with the stored name and arguments when executed. Any exception is
 * caught: a message goes to standard output and the stack trace to standard error, so nothing
 * escapes run.
 */
package com.ixnebex.client;

/**
 *	Task to run to start scripts/applications
 *	asynchronously.
 */
class ScriptLauncherRunnable implements Runnable {
	final String scriptName;
	final String[] scriptArgs;
	final Browser browser;


	ScriptLauncherRunnable( Browser browser, String scriptName, String[] scriptArgs ) {
		super();
		this.browser = browser;
		this.scriptName = scriptName;
		this.scriptArgs = scriptArgs;
	}

	public void run() {
		try {
			Browser.launchScript(scriptName, scriptArgs);
		}
		catch(Exception e) {
			System.out.println("Main. Exception " + e );
			e.printStackTrace();
		}
	}
}
