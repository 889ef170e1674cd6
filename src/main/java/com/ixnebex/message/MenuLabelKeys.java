/*
 * Holds the lookup keys that are passed to MessageI18n to build menu items; each value is a
 * resource key, not the text the user sees.
 */
package com.ixnebex.message;

/**
 * keys for menu labels used in message tabs and area
 **/
public class MenuLabelKeys
{
    public final static String MESSAGES_TAB_SELECT_ALL_MENU = "MessagesTab.SelectAllMenu";
    public final static String MESSAGES_TAB_COPY_MENU = "MessagesTab.CopyMenu";
    public final static String MESSAGES_TAB_CLEAR_MENU = "MessagesTab.ClearMenu";
    public final static String MESSAGES_AREA_MESSAGES_TAB = "MessagesArea.MessagesTabName";
    public final static String MESSAGES_AREA_CLOSE_TAB_MENU = "MessagesArea.CloseTabMenu";
    /**
     * Key for the check box in the tab popup that switches the tab's auto scroll flag.
     */
    public final static String CONSOLE_WINDOW_AUTOSCROLL_MENU = "ConsoleWindow.AutoScrollMenu";
    public final static String MESSAGES_TAB_STAY_ON_TOP = "MessagesArea.StayOnTopMenu";
}
