package com.ixnebex.ui;

import com.ixnebex.client.ActionGroup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.action.ActionButton;

public class ToolbarPanel extends JPanel
{
    /** The action group shown by this tool bar panel */
    private ActionGroup _group;

    /**
     * Constructs a tool bar panel from an existing action group definition object.
     * @param group The action group to use as layout definition for this tool bar.
     * @see com.ixnebex.client.ActionGroup
     */

    public ToolbarPanel(ActionGroup group)
    {
        super(new GridBagLayout());
        setBorder(BorderFactory.createEtchedBorder());
        _group = group;

        fillPanel();
    }

    /**
     * Fills the controls of this tool bar panel. 
     */

    protected void fillPanel()
    {
        // With no group the panel stays empty and is never registered with a group.
        if (_group == null)
        {
            return;
        }

        // Registers this panel with its group before buttons are built, so the group can reach the
        // panel that shows it.
        _group.setToolbarPanel(ToolbarPanel.this);

        setName(_group.getName());

        List actions = _group.getActions();

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = RmaInsets.insets(0, 0, 0, 0);

        for (int i = 0; i < actions.size(); i++)
        {
            Action action = (Action)actions.get(i);

            ActionButton button = new ActionButton(action);

            // Buttons with an icon show the icon only; text is kept just for buttons without one.
            if (button.getIcon() != null) button.setShowText(false);

            this.add(button, c);

            // Buttons fill one row left to right, one grid column per action.
            c.gridx++;
        }
    }

    /**
     * Enables or disables this tool bar.
     * @param enabled true if this tool bar shall be enabled, false otherwise.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }

    /**
     * Add an additional action to this ToolbarPanel.
     * This actions appears at the end of the ToolbarPanel.
     * @param action An action to be added at the end of the ToolbarPanel.
     */
    public ActionButton addAction(Action action)
    {
        // The next column equals the component count, which works because fillPanel places exactly
        // one component per column starting at zero.
        int countComponents = this.getComponentCount();

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = countComponents;
        c.gridy = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = RmaInsets.insets(0, 0, 0, 0);

        ActionButton button = new ActionButton(action)
        {
            public void setEnabled(boolean enabled)
            {
                super.setEnabled(enabled);
            }
        };

        if (button.getIcon() != null) button.setShowText(false);

        this.add(button, c);

        return button;
    }

    /**
     * Get this tool bar's action group.
     * @return this tool bar's action group.
     */

    public ActionGroup getToolBarGroup()
    {
        return _group;
    }
}
