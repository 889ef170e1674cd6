/*
 * Keeps a named, ordered list of Swing actions that can be enabled or disabled together and, when
 * a toolbar panel is attached, also placed on that panel as buttons. A new group starts as a
 * system group with no toolbar panel, so actions added before setToolbarPanel are only stored and
 * are not pushed to a panel later by this class.
 */
package com.ixnebex.client;

import com.ixnebex.ui.ToolbarPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import rma.swing.action.ActionButton;

public class ActionGroup
{

    public ActionGroup(String name)
    {
        actions = new ArrayList<>();
        systemGroup = true;
        this.name = name;
    }

    /**
     * A null action is ignored and yields null; otherwise the action is always stored, and the
     * returned button is null when no toolbar panel is attached.
     */
    public ActionButton add(Action action)
    {
        if(action == null)
        {
            return null;
        } else
        {
            actions.add(action);
            return toolbarPanel == null ? null : toolbarPanel.addAction(action);
        }
    }

    /**
     * Returns the group's own list rather than a copy, so changes made through it change the
     * group.
     */
    public List<Action> getActions()
    {
        return actions;
    }

    public void setName(String newName)
    {
        name = newName;
    }

    public String getName()
    {
        return name;
    }

    public boolean isSystemGroup()
    {
        return systemGroup;
    }

    public void setIsSystemGroup(boolean newSystemGroup)
    {
        systemGroup = newSystemGroup;
    }

    /**
     * Applies the same enabled state to every stored action in insertion order.
     */
    public void setEnabled(boolean enabled)
    {
        for(int i = 0; i < actions.size(); i++)
            actions.get(i).setEnabled(enabled);

    }

    public void setToolbarPanel(ToolbarPanel panel)
    {
        toolbarPanel = panel;
    }

    public ToolbarPanel getToolbarPanel()
    {
        return toolbarPanel;
    }

    public void setHelpString(String newString)
    {
        helpString = newString;
    }

    public String getHelpString()
    {
        return helpString;
    }

    private String name;
    private List<Action> actions;
    private ToolbarPanel toolbarPanel;
    private String helpString;
    private boolean systemGroup;
}
