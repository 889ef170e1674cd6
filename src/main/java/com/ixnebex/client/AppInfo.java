package com.ixnebex.client;

import javax.swing.Icon;

/**
 * The About and splash data of an application.
 */
public class AppInfo extends SplashInformation
{
	public String shortName;
	public String exeName;
	public Class<?> mainClass;

	/** Splash: image, time shown and minimum time, in milliseconds. */
	public String splashImage;
	/**
	 * Defaults: the splash shows for 5000 ms and for at least 2000 ms.
	 */
	public int splashDuration = 5000;
	public int minimumDuration = 2000;
	public int textYOffset;

	public String companyName1;
	public String companyName2;
	public String companyImage;
	public String logoImage;
	public String address1;
	public String address2;
	public String address3;
	public String website;

	public Icon icon;
	public String iconPath;
	public String imagePath;

	public String line1;
	public String line2;
	public String line3;
	public String line4;
	public String line5;
	public String line6;

	public String linkText;
	public String whatIsUrl;
	public String usersManualUrl;

	public boolean showAbout = true;
	public boolean showSupport;
	public String supportText;
	public boolean showBugReports;
	public String bugReportText;

	public AppInfo()
	{
	}

	/**
	 * Gives the splash fields the About data set: image, times, company, address, link and version class.
	 */
	void fillSplashInformation()
	{
		// A null About field leaves its splash field as it was.
		if (splashImage != null)
			imageName = splashImage;
		// The times are always copied, defaults included.
		visibleMillis = splashDuration;
		minVisibleMillis = minimumDuration;
		if (companyName1 != null)
			companyName = companyName1;
		if (companyName2 != null)
			companyTagline = companyName2;
		if (address1 != null)
			addressLine1 = address1;
		if (address2 != null)
			addressLine2 = address2;
		if (address3 != null)
			cityStateZip = address3;
		// url and versionClass are filled only while null, so values already in the splash data
		// win.
		if (url == null)
			url = website;
		if (versionClass == null)
			versionClass = mainClass;
	}
}
