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

    protected SwingI18n(String s, String s1)
    {
        super(s, s1);
    }

    /**
     * Gets an I18n instance referencing the Swing bundle.
     * @param locale passed to the I18n as its first argument
     * @return I18n instance
     */
    public static I18n getI18n(String locale)
    {
        // Each call builds a new instance; nothing is cached per locale.
        return new SwingI18n(locale, SWING_BUNDLE_NAME);
    }


}
