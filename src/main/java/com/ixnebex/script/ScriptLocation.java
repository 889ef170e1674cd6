package com.ixnebex.script;

/**
 * The folders a script can be kept in: the user's general scripts, or the open project's scripts.
 */
public enum ScriptLocation
{
	/**
	 * Scripts kept for the user, whatever project is open.
	 */
	GENERAL,
	/**
	 * Scripts kept with the open project.
	 */
	PROJECT
}
