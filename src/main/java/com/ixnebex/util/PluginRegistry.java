package com.ixnebex.util;

import com.ixnebex.client.AppInfo;
import com.ixnebex.client.Browser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * The plugins of the running application and whether each plugin class is allowed to start.
 * The allowed flags are kept in the user preferences, so they come back on the next start.
 */
public class PluginRegistry
{
	private static final List<PluginEntry> _plugins = new ArrayList<PluginEntry>();

	private PluginRegistry()
	{
	}

	/**
	 * @return true once the application's main class is known
	 */
	public static boolean isMainClassSet()
	{
		// Before the browser exists or has its splash information, the main class counts as
		// unknown.
		Browser browser = Browser.getBrowser();
		if (browser == null)
			return false;
		AppInfo info = browser.getSplashInformation();
		return info != null && info.mainClass != null;
	}

	/**
	 * @return the plugin entries, in the order they were found
	 */
	public static List<PluginEntry> getPluginRefs()
	{
		// Callers get a read-only view, which still shows later changes to the list.
		return Collections.unmodifiableList(_plugins);
	}

	/**
	 * A plugin class is allowed until the user turns it off.
	 */
	public static boolean isAllowedClass(String className)
	{
		return getNode().getBoolean(className, true);
	}

	public static void setClassAllowed(String className, boolean allowed)
	{
		// The Preferences store may write the flag to its backing store later rather than at once.
		getNode().putBoolean(className, allowed);
	}

	private static Preferences getNode()
	{
		// Flags are kept per user, keyed by full class name, in the plugins child of this
		// package's node.
		return Preferences.userNodeForPackage(PluginRegistry.class).node("plugins");
	}
}
