package com.ixnebex.examples.sampleApp;

import com.ixnebex.client.AppInfo;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.examples.sampleApp.client.SampleAppFrame;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelProjectFactory;
import com.ixnebex.examples.sampleApp.map.SampleAppMapPanel;
import com.ixnebex.factories.MapPanelFactory;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.model.Project;

import java.awt.Image;

import rma.swing.RmaImage;

/**
 * Implementation of the Browser base class as a specific client
 * application.  It serves as the "main" class for the final deployed
 * application.
 *
 */
public final class SampleAppBrowser extends Browser {

	private String projectLabel;
	private String projectsLabel;

	/**
	 * Application startup registers the project factory.
	 * The super's constructor must be called first.
	 */
	protected SampleAppBrowser(String[] args) {
		super(args);
		// Runs after super(args) returns, so anything the base constructor does cannot yet see
		// this factory or the map panel class.
		NewObjectFactoryList.addNewObjectFactory(new GeoLabelProjectFactory());

		//
		//	Override the map panel class in the MapPanelFactory.
		//
		MapPanelFactory.setMapPanelClass(SampleAppMapPanel.class);
	}


	/**
	 * The static main() makes a new instance of itself.
	 */
	public static void main(String[] args) {
		//
		//	Remove the links from the splash screen.
		//
		ConfigurationProperties.putString("SplashScreen.LowerLeftUrl", "");
		ConfigurationProperties.putString("SplashScreen.LowerLeftIcon", "");
		ConfigurationProperties.putString("SplashScreen.LowerLeftCompanyName", "");

		//
		//	Configure the DetachableCanvasWindow property.
		//
		ConfigurationProperties.putBoolean("DetachableMapWindows", true);

		//
		//	Change the default name of new projects.
		//
		Project.setDefaultName(SampleAppI18n.getI18n("Project.DefaultLabel").getText());

		new SampleAppBrowser(args);
	}

	/**
	 * Stores both project labels here, so getProjectLabel and getProjectsLabel return null until
	 * the frame has been created.
	 */
	protected BrowserFrame createFrame() {
		projectLabel = SampleAppI18n.getI18n("Project.Label").getText();
		projectsLabel = SampleAppI18n.getI18n("Project.Labels").getText();
		BrowserFrame frame = new SampleAppFrame();

		//
		//	Use a different icon on the MapDesktop Page and a different main title too.
		//	The image is loaded through its URL.
		//
		Image img = RmaImage.loadURLImage(frame,"Images/rmaIcon.gif");
		// Keeps the default icon if the image cannot be loaded.
		if (img != null) frame.setIconImage(img);
		frame.setDefaultTitle(SampleAppI18n.getI18n("Sample.AppTitle").getText());

		return frame;
	}
	/**
	 * Override the About box information to provide application specific data.
	 * Assuming a splash screen will be used.
	 */
	public AppInfo getSplashInformation() {
		AppInfo info = new AppInfo();
		info.appName = SampleAppI18n.getI18n("About.AppName").getText();
		// Durations are in milliseconds: the splash shows for 5 seconds, at least 3.
		info.splashDuration = 5000;
		info.minimumDuration = 3000;
		info.splashImage = "Images/sspSplash.gif";

		info.mainClass = SampleAppBrowser.class;

		//	Copyright info.
		info.companyName1 = SampleAppI18n.getI18n("About.CompanyName1").getText();
		info.companyName2 = SampleAppI18n.getI18n("About.CompanyName2").getText();
		info.logoImage = null;
		info.address1 = SampleAppI18n.getI18n("About.Address1").getText();
		info.address2 = SampleAppI18n.getI18n("About.Address2").getText();
		// Shifts the text 100 units further from whatever offset AppInfo starts with.
		info.textYOffset += 100;
		info.address3 = SampleAppI18n.getI18n("About.Address3").getText();
		info.website = SampleAppI18n.getI18n("About.Website").getText();

		info.icon = null;
		return info;
	}
	public String getProjectLabel() {
		return projectLabel;
	}
	public String getProjectsLabel() {
		return projectsLabel;
	}
}
