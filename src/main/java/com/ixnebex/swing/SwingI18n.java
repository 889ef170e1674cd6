package com.ixnebex.swing;

import com.ixnebex.util.I18n;

import java.util.ResourceBundle;

/**
 * Binds I18n to the same bundle name SwingResources uses.
 */
public class SwingI18n extends I18n
{
    public static final String SWING_BUNDLE_NAME = "com.ixnebex.swing.Swing";
    private static final ResourceBundle defaultBundle = ResourceBundle.getBundle(SWING_BUNDLE_NAME);
    private ResourceBundle bundle;

    protected SwingI18n(String objectName, String bundleName)
    {
        super(objectName, bundleName);
    }

    /**
     * Gets an I18n instance referencing the Swing bundle.
     * @param objectName the object name whose texts are looked up
     * @return I18n instance
     */
    public static I18n getI18n(String objectName)
    {
        // Each call builds a new instance; nothing is cached per object name.
        return new SwingI18n(objectName, SWING_BUNDLE_NAME);
    }


}
