/*
 * Builds a BrowserFrame's menu bar from a MenuConfiguration element. load stores the frame, then
 * configureMenus turns each top-level Menu child into a frame-created menu. configureMenu fills
 * that menu from Separator, BrowserAction and submenu children and recurses into submenus. Menus
 * and items with a tabname attribute are also listed in the frame's project tab menu map under
 * every comma-separated name. The frame must be set by load first, since every later step calls
 * into it.
 */
package com.ixnebex.client;

import com.ixnebex.swing.EnablableJMenu;
import com.ixnebex.util.ElementUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.jdom.Element;

import rma.swing.RmaImage;

@SuppressWarnings("unchecked")
public class MenuConfigurationLoader implements MenuConfigLoader {
    /**
     * Set on each load call and used by every later build step.
     */
    private BrowserFrame frame;

    public MenuConfigurationLoader() {
    }

    /**
     * Returns false for a null element or a root that yields no menus, and true once a menu bar
     * has been installed.
     */
    public boolean load(BrowserFrame browserFrame, Element element) {
        this.frame = browserFrame;
        if (element == null) {
            System.out.println("load:XLM Document has no root");
            return false;
        }
        return configureMenus(element);

    }

    protected boolean configureMenus(Element root) {
        boolean flag = false;
        // A root with any other name is rejected without touching the frame's menu bar.
        if (!"MenuConfiguration".equals(root.getName())) {
            System.out.println(
                    "configureMenus:file isn't a menu configuration file");
            return flag;
        } else {
            List children = root.getChildren();
            JMenuBar mb = new JMenuBar();
            JMenu menu;
            for (int i = 0; i < children.size(); i++) {
                Element element = (Element) children.get(i);
                // Only Menu children are used at this level; other element names are ignored.
                if ("Menu".equals(element.getName())) {
                    String mnemString = element.getAttributeValue("mnemonic");
                    int mnemonic = -1;
                    // An absent or empty mnemonic passes -1 to createMenu. Otherwise the first
                    // character's code is used, e.g. "F" gives 70; unlike items and submenus,
                    // there is no numeric parsing.
                    if (mnemString == null || mnemString.length() == 0) {
                        mnemonic = -1;
                    } else {
                        mnemonic = mnemString.charAt(0);
                    }
                    menu = frame.createMenu(element.getAttributeValue(
                            "text"), mnemonic);
                    String help = element.getAttributeValue("help");
                    if (help != null)
                        CSH.setHelpIDString(menu, help);

                    String tabname = element.getAttributeValue("tabname");
                    if (tabname != null) {
                        registerTabMenu(tabname, menu);
                    }

                    String menuName = element.getAttributeValue("name");
                    if (menuName != null) {
                        menu.setName(menuName);
                    }

                    mb.add(menu);
                    configureMenu(menu, element);
                }
            }

            // The bar is installed only if at least one Menu was built, so a configuration without
            // Menu children leaves the frame's existing bar in place. The flag recomputed
            // afterwards gives the same result.
            if (mb.getMenuCount() > 0) {
                frame.setJMenuBar(mb);
                flag = true;

            }
            flag = mb.getMenuCount() > 0;
        }
        return flag;

    }

    /**
     * Registers the menu under each comma-separated name; for example, "Data,Maps" appends it to
     * the lists for "Data" and "Maps", creating a list the first time a name appears. Names are
     * not trimmed, so "Data, Maps" registers under " Maps". The full string becomes the action
     * command.
     */
    private void registerTabMenu(String tabname, JMenuItem menu) {


        Map tabMenuMap = frame.getProjectTabMenus();
        String[] tabNames = tabname.split(",");
        menu.setActionCommand(tabname);

        for (int k = 0; k < tabNames.length; k++) {
            List list = (List) tabMenuMap.get(tabNames[k]);
            if (list == null) {
                list = new ArrayList();
                tabMenuMap.put(tabNames[k], list);

            }
            list.add(menu);
        }
    }

    /**
     * Fills the menu from the element's children in document order. Any exception is rethrown and
     * stops the whole build.
     */
    protected void configureMenu(JMenu menu, Element element) {
        // Groups are keyed by name only within this one menu level, so a same-named group in a
        // submenu is a separate ButtonGroup.
        Map<String, ButtonGroup> buttonGroups = new HashMap<String, ButtonGroup>();
        // Shared across iterations. Each submenu sets it and clears it after use, so the next
        // submenu starts without a leftover icon.
        ImageIcon icon = null;
        frame.getProjectTabMenus();

        List children = element.getChildren();
        for (int i = 0; i < children.size(); i++) {
            Element e = (Element) children.get(i);

            try {

                if ("Separator".equals(e.getName()))
                    menu.addSeparator();
                else if ("BrowserAction".equals(e.getName())) {

                    // Any ConfigurationProperty attribute gates the item on the boolean stored
                    // under the key named by the attribute's value.
                    if (e.getAttributeValue("ConfigurationProperty") != null) {
                        boolean confProp = ConfigurationProperties.getBoolean(e.getAttributeValue("ConfigurationProperty"));
                        try {
                            // When the stored boolean is false, the item is skipped entirely.
                            if (!confProp)
                                continue;
                        } catch (Exception ex) {
                            throw ex;
                        }
                    }

                    // The action is looked up by its text and method attributes. When none is
                    // found, the entry adds nothing and raises no error.
                    BrowserAction action =
                            BrowserAction.findAction(e.getAttributeValue(
                                    "text"), e.getAttributeValue("method"));
                    if (action != null) {
                        JMenuItem menuItem;
                        String buttonType = e.getAttributeValue("type");
                        String label = e.getAttributeValue("label");
                        // Radio items join the group named by the group attribute, so selecting
                        // one deselects the others in that group within this menu.
                        if ("radio".equalsIgnoreCase(buttonType)) {
                            menuItem = new JRadioButtonMenuItem(action);
                            addToButtonGroup(menuItem, e.getAttributeValue(
                                    "group"), buttonGroups);
                        } else if ("checkbox".equalsIgnoreCase(buttonType)) {
                            // If the frame already holds a checkbox item for this action, that
                            // item is reused as is and not grouped. Only a newly created item is
                            // grouped.
                            if ((menuItem =
                                    frame.findCheckBoxMenuItem(action)) == null) {
                                menuItem = new JCheckBoxMenuItem(action);
                                addToButtonGroup(menuItem, e.getAttributeValue(
                                        "group"), buttonGroups);
                            }
                        } else {
                            // Plain items report an empty string instead of null as their tooltip.
                            menuItem = new JMenuItem(action) {
                                public String getToolTipText() {
                                    String tooltip = super.getToolTipText();
                                    if (tooltip == null)
                                        tooltip = "";
                                    return tooltip;
                                }
                            };
                            if (menuItem.getToolTipText() == null) {
                                menuItem.setToolTipText("");
                            }
                        }


                        String mnemString = e.getAttributeValue("mnemonic");
                        if (mnemString != null && mnemString.length() > 0) {
                            try {
                                // A numeric mnemonic is taken as a key code, e.g. "78". Otherwise
                                // the first character is used, e.g. "N".
                                menuItem.setMnemonic(Integer.parseInt(mnemString));
                            } catch (NumberFormatException nfe) {
                                menuItem.setMnemonic(mnemString.charAt(0));
                            }
                        }
                        try {
                            if (label != null) {
                                // The label overrides the item text and also renames the action
                                // through its Name value, which other components bound to the same
                                // action share.
                                menuItem.setText(label);
                                action.putValue("Name", label);
                            }
                        } catch (Exception ex) {
                            throw ex;
                        }
                        try {
                            String isEnabled = e.getAttributeValue("enabled");
                            // The enabled attribute is applied only when present; otherwise the
                            // item keeps the state it got from the action.
                            if (isEnabled != null)
                                menuItem.setEnabled(ElementUtil.getAttributeValueAsBoolean(
                                        e, "enabled", true));
                        } catch (Exception ex) {
                            throw ex;
                        }


                        String tabname = e.getAttributeValue("tabname");
                        try {
                            if (tabname != null) {
                                registerTabMenu(tabname, menuItem);
                            }
                        } catch (Exception ex) {
                            throw ex;
                        }

                        // neverEnabled="true" marks the action as not enableable; the default
                        // false leaves it enableable.
                        menu.add(menuItem);
                        action.setEnableable(!ElementUtil.getAttributeValueAsBoolean(
                                e, "neverEnabled", false));
                    }

                } else if ("submenu".equals(e.getName())) {

                    if (e.getAttributeValue("ConfigurationProperty") != null) {
                        boolean confProp = ConfigurationProperties.getBoolean(e.getAttributeValue("ConfigurationProperty"));
                        try {
                            if (!confProp)
                                continue;
                        } catch (Exception ex) {
                            throw ex;
                        }
                    }

                    // A systemName reuses the frame's submenu of that name when the frame has one.
                    // Otherwise, or without a systemName, a new EnablableJMenu titled by the text
                    // attribute is created.
                    String systemName = e.getAttributeValue("systemName");
                    JMenu menuItem = null;
                    if (systemName != null) {
                        menuItem = frame.getSystemSubmenu(systemName);
                    }
                    if (menuItem == null) {
                        menuItem = new EnablableJMenu(e.getAttributeValue("text"));
                    }

                    String menuName = e.getAttributeValue("name");
                    try {
                        if (menuName != null) {
                            menuItem.setName(menuName);
                        }
                    } catch (Exception ex) {
                        throw ex;
                    }

                    String iconName = e.getAttributeValue("icon");
                    if (iconName != null)
                        icon = RmaImage.getImageIcon(iconName);
                    // A submenu with no icon attribute, or whose icon does not load, gets
                    // Images/empty18.gif.
                    if (icon == null)
                        icon = RmaImage.getImageIcon("Images/empty18.gif");

                    String tabname = e.getAttributeValue("tabname");
                    try {
                        if (tabname != null) {
                            registerTabMenu(tabname, menuItem);
                        }
                    } catch (Exception ex) {
                        throw ex;
                    }

                    menuItem.setIcon(icon);
                    icon = null;
                    String mnemString = e.getAttributeValue("mnemonic");
                    if (mnemString != null && mnemString.length() > 0) {
                        try {
                            menuItem.setMnemonic(Integer.parseInt(mnemString));
                        } catch (NumberFormatException nfe) {
                            menuItem.setMnemonic(mnemString.charAt(0));
                        }
                    }
                    try {
                        String isEnable = e.getAttributeValue("enabled");
                        if (isEnable != null) {
                            menuItem.setEnabled(ElementUtil.getAttributeValueAsBoolean(e,
                                    "enabled", true));
                        }
                    } catch (Exception ex) {
                        throw ex;
                    }
                    // The submenu is filled recursively, with its own button groups, before it is
                    // added to this menu.
                    configureMenu(menuItem, e);
                    menu.add(menuItem);
                }
            } catch (Exception ex) {
                throw ex;
            }
        }


    }

    /**
     * An absent or empty group name leaves the item ungrouped. Otherwise, items with the same name
     * share one ButtonGroup from the map, created on first use.
     */
    @SuppressWarnings("unchecked")
    private void addToButtonGroup(JMenuItem menuItem, String groupName, Map<String, ButtonGroup> buttonGroups) {

        if (groupName == null || groupName.isEmpty())
            return;

        ButtonGroup buttonGroup = buttonGroups.get(groupName);
        if (buttonGroup == null) {
            buttonGroup = new ButtonGroup();
            buttonGroups.put(groupName, buttonGroup);
        }
        buttonGroup.add(menuItem);

    }
}
