/*
 * Supplies I18n objects backed by the Browser resource bundle; getI18n passes the given object
 * name and the bundle name to the protected constructor, which hands both to I18n.
 */
package com.ixnebex.client;

import com.ixnebex.util.I18n;

import java.util.ResourceBundle;

public class BrowserI18n extends I18n {

    public static final String BROWSER_BUNDLE_NAME = "com.ixnebex.client.Browser";

    protected BrowserI18n(final String objectName,
            final String preferredBundleName) {
        super(objectName, preferredBundleName);
    }

    /**
     * Loaded once when the class initializes; a missing bundle makes getBundle throw at that
     * point.
     */
    private static final ResourceBundle browserBundle = ResourceBundle
            .getBundle(BROWSER_BUNDLE_NAME);

    private ResourceBundle localBundle;

    /**
     * This method returns an I18n object that uses the Browser
     * ResourceBundle.
     */
    public static I18n getI18n(final String objectName) {
        return new BrowserI18n(objectName, BROWSER_BUNDLE_NAME);
    }
}
