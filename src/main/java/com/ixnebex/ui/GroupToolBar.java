/*
 * Toolbar laid out as one GridBagLayout row of ToolbarPanels, one per ActionGroup, matched to
 * groups by component name. Each new panel goes one column right of the last component and gets a
 * nonzero weight, while the previous last panel drops to zero weight. The spare width therefore
 * goes to the rightmost column, and the panels stay packed at the left. Removing or hiding the
 * last panel moves that weight to the nearest visible panel before it through
 * updateSpacingBeforeGroup, and showing the panel again takes the weight back.
 */
package com.ixnebex.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.help.CSH;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import com.ixnebex.client.ActionGroup;

import rma.swing.RmaInsets;

/**
 * A toolbar that holds panels on it.
 */
public class GroupToolBar extends JToolBar
{
	public GroupToolBar()
	{
		setLayout(new GridBagLayout());
	}

	/**
	 * Only ToolbarPanel children are returned, in component order; other components on the bar are
	 * skipped.
	 */
	public List<ToolbarPanel> getToolBarPanels()
	{
		int count = getComponentCount();
		List<ToolbarPanel> panels = new ArrayList<ToolbarPanel>(count);
		for (int i = 0; i < count; i++)
		{
			Component c = getComponent(i);
			if (c instanceof ToolbarPanel)
				panels.add((ToolbarPanel) c);
		}
		return panels;
	}

	public List<ActionGroup> getToolBarGroups()
	{
		List<ToolbarPanel> panels = getToolBarPanels();
		List<ActionGroup> groups = new ArrayList<ActionGroup>();
		for (int i = 0; i < panels.size(); i++)
		{
			// One group is returned per panel, in the same order as getToolBarPanels.
			groups.add(panels.get(i).getToolBarGroup());
		}
		return groups;
	}

	public void removeToolBarGroup(ActionGroup panel)
	{
		if (panel == null) return;
		int count = getComponentCount();
		String panelName = panel.getName();
		// Searches from the end and removes only the last JPanel with the group's name; children
		// that are not JPanels are skipped even if their name matches.
		for (int i = count - 1; i >= 0; i--)
		{
			Component c = getComponent(i);
			if (panelName.equals(c.getName()) && c instanceof JPanel)
			{
				// The weight moves to an earlier visible panel only when the removed panel is the
				// last of several; removing a middle panel leaves the last panel's weight as it
				// is.
				if (i == count - 1 && count > 1)
					updateSpacingBeforeGroup(i, false);
				remove(c);
				return;
			}
		}
	}

	public void addToolBarGroup(ActionGroup toolBarGroup)
	{
		if (toolBarGroup == null) return;
		ToolbarPanel panel = new ToolbarPanel(toolBarGroup);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.weighty = 0;
		GridBagLayout gbl = (GridBagLayout) getLayout();
		// new panel, set constraints to go next to last one
		// with no crunch on either side
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.insets = RmaInsets.insets(0, 0, 0, 0);
		// On an empty bar the new panel keeps column 0; otherwise it goes one column past the last
		// component, so panels at columns 0 and 1 are followed by column 2.
		int componentCount = getComponentCount();
		if (componentCount > 0)
		{
			// reset weight of last to 0
			Component otherComponent = getComponent(componentCount - 1);
			// GridBagLayout.getConstraints returns a copy, so the zeroed weights only take effect
			// once setConstraints stores the copy back.
			GridBagConstraints tmpConst = gbl.getConstraints(otherComponent);
			constraints.gridx = tmpConst.gridx + 1;
			tmpConst.weighty = 0;
			tmpConst.weightx = 0;
			gbl.setConstraints(otherComponent, tmpConst);
		}
		// The new last panel takes the small nonzero weight, so extra space is given to its column
		// while the panel itself stays anchored northwest.
		constraints.weighty = .01;
		constraints.weightx = .01;
		add(panel, constraints);

		String id = toolBarGroup.getHelpString();
		if (id != null)
		{
			// A context-sensitive help ID is set only when the group supplies one.
			CSH.setHelpIDString(panel, id);
		}
	}

	/**
	 * Only the first JPanel with the given name, searched from the front, is changed; a name with
	 * no match changes nothing.
	 */
	public void setToolBarGroupVisible(String panelComponentName, boolean visible)
	{
		int componentCount = this.getComponentCount();
		for (int i = 0; i < componentCount; i++)
		{
			Component c = getComponent(i);
			if (c instanceof JPanel)
			{
				JPanel panel = (JPanel)c;
				if (panelComponentName.equals(panel.getName()))
				{
					// Hiding the last of several panels gives the weight to the nearest visible
					// earlier panel, and showing it sets that panel's weight back to 0.
					if (i == componentCount - 1 && componentCount > 1)
						updateSpacingBeforeGroup(i, visible);
					panel.setVisible(visible);
					return;
				}
			}
		}
	}

	// gives the nearest visible group before index the extra space, or takes it back
	private void updateSpacingBeforeGroup(int index, boolean after)
	{
		// Walks back from index - 1 and changes only the first visible component; if none is
		// visible, nothing changes. An after value of false gives that component the weight, and
		// true takes it back to 0.
		for(int i = index - 1; i >= 0; --i)
		{
			Component c = getComponent(i);
			if (c.isVisible() == false)
				continue;
			GridBagLayout gbl = (GridBagLayout) getLayout();
			GridBagConstraints gbc = gbl.getConstraints(c);
			if (after == false)
			{
				gbc.weightx = .01;
				gbc.weighty = .01;
				gbl.setConstraints(c, gbc);
			}
			else
			{
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbl.setConstraints(c, gbc);
			}
			return;
		}
	}

	public boolean hasToolbarGroup(ActionGroup group)
	{
		// A null group is never present; otherwise any JPanel child whose name equals the group's
		// name counts as a match.
		if (group == null)
			return false;
		String name = group.getName();
		int count = getComponentCount();
		for (int i = 0; i < count; i++)
		{
			Component comp = getComponent(i);
			if (comp instanceof JPanel && name.equals(comp.getName()))
				return true;
		}
		return false;
	}
}
