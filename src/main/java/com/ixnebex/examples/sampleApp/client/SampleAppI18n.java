package com.ixnebex.examples.sampleApp.client;

import com.ixnebex.util.I18n;

import java.util.ResourceBundle;

/**
 * <p>Holds a resource bundle that contains all the string values for the
 * Sample Application project.
 */
public class SampleAppI18n extends I18n
{
	/**
	 * Bundle name - for internationalization this name will get extended and the system
	 * will add the symbol for the locale.
	 */
	public static final String BUNDLE_NAME = "com.ixnebex.examples.sampleApp.client.SampleApp";

	/**
	 * Default constructor.
	 * 
	 * @param id Object identifier.
	 * @param bundleMsg Bundle name.
	 */
	protected SampleAppI18n( String id, String bundleMsg )
	{
		// Each lookup creates a new object bound to this bundle; nothing is cached per id.
		super(id, bundleMsg);
	}
	
	/**
	 * Get the bundle for this i18n entry.
	 */
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Returns the internationalization object identified by the id value.
	 * 
     * @param id Object identifier.
     * 
     * @return I18n internationalization object related to the id.
     */
	static public I18n getI18n(String id)
	{
		I18n i18n = new SampleAppI18n(id, BUNDLE_NAME);
		return i18n;
	}
}
