/*
 * Static lookup of strings from the Swing resource bundle, plus the key constants used with it.
 * The bundle loads once when the class initializes. A missing key returns the key wrapped in
 * exclamation marks instead of throwing.
 */
package com.ixnebex.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SwingResources
{
    private static final String BUNDLE_NAME = "com.ixnebex.swing.Swing"; //$NON-NLS-1$

    /**
     * Private so the class is used only through its static members.
     */
    private SwingResources()
    {
    }

    /**
     * If the bundle cannot be found, getBundle throws while the class initializes, and the first
     * use of SwingResources fails.
     */
    private static final ResourceBundle bundle = ResourceBundle
            .getBundle(BUNDLE_NAME);

    /** Returns the resource for the key, or the key wrapped in '!' if it is missing. **/
    @SuppressWarnings("StringEquality")
    public static String getString(String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // For example, a missing "FilterPanel.Button.Search" returns
            // "!FilterPanel.Button.Search!", so an untranslated key shows up plainly in the UI.
            return '!' + key + '!';
        }
    }


    /**
     * Keys for getString, grouped by the panel whose labels they name.
     */
    public static final String FILTER_PANEL_SEARCH_BUTTON = "FilterPanel.Button.Search";
    public static final String FILTER_PANEL_ADD_BUTTON = "FilterPanel.Button.Add";
    public static final String FILTER_PANEL_REMOVE_BUTTON = "FilterPanel.Button.Remove";
    public static final String FILTER_PANEL_SEARCH_FOR_LABEL = "FilterPanel.Label.SearchFor";
    public static final String FILTER_PANEL_IN_LABEL = "FilterPanel.Label.In";
    public static final String FILTER_PANEL_ANY_COL_TEXT = "FilterPanel.Text.AnyColumn";

    public static final String FILTER_TABLE_PANEL_FILTER_BUTTON = "FilterTablePanel.Button.Filter";
    public static final String FILTER_TABLE_PANEL_CLEAR_FILTER_BUTTON = "FilterTablePanel.Button.ClearFilter";
}
