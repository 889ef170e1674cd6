/*
 * Creates I18n lookups bound to the com.ixnebex.model.Project bundle: getI18n pairs a key with
 * that bundle name, and the protected constructor hands both to I18n.
 */
package com.ixnebex.model;

import com.ixnebex.util.I18n;

import java.util.ResourceBundle;

public class ProjectI18n extends I18n {

	public static final String PROJECT_BUNDLE_NAME ="com.ixnebex.model.Project";
	private static final ResourceBundle projectBundle = ResourceBundle
		.getBundle(PROJECT_BUNDLE_NAME);
		private  ResourceBundle bundle;
/**
 * @param key java.lang.String
 * @param bundleName java.lang.String
 */
protected ProjectI18n(String key, String bundleName) {
	super(key, bundleName);
}
public static I18n getI18n(String key) {
	return new ProjectI18n(key,PROJECT_BUNDLE_NAME);
}

}
