package com.ixnebex.client;

import com.ixnebex.util.I18n;

/**
 * Localized texts of the client classes, from the Browser bundle.
 */
public class Localizer extends I18n
{
	protected Localizer(String objectName, String bundleName)
	{
		super(objectName, bundleName);
	}

	public static I18n getI18n(String objectName)
	{
		// Every client text comes from the Browser bundle; only the object name varies.
		return new Localizer(objectName, BrowserI18n.BROWSER_BUNDLE_NAME);
	}
}
