package com.ixnebex.client;

import java.awt.Frame;

/**
 * What the splash window shows: the application name, its image, the company lines and the
 * link, and how long it shows.
 */
public class SplashInformation
{
	public String appName;
	public String imageName;
	/** The class whose version properties give the version and date. */
	public Class<?> versionClass;
	public String companyName;
	public String companyTagline;
	public String collaborators;
	public String addressLine1;
	public String addressLine2;
	public String cityStateZip;
	public String url;
	public String urlText;
	public Frame parentFrame;
	/**
	 * Default size of the splash window, 600 by 400.
	 */
	public int width = 600;
	public int height = 400;
	/** How long the splash shows, in milliseconds. */
	public int visibleMillis = 5000;
	/** The splash stays at least this long, in milliseconds. */
	public int minVisibleMillis = 2000;

	/**
	 * Every field is public and is set after construction; strings left unset stay null.
	 */
	public SplashInformation()
	{
	}
}
