/*
 * Each time the edit menu opens, retargets the shared EditMgrAction to the selection in the
 * current browser tab. On a project tab that is a manager node that has an editor, and on a map
 * tab a layer selection node that has an option dialog. The node is stored in the action, the
 * other kind is cleared, and the action's name becomes its menu text plus the node's text. When
 * neither case matches, the action is disabled and its name goes back to the bare menu text.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import hec.map.JLayerSelectorTreePanel;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.MenuEvent;
import javax.swing.tree.MutableTreeNode;

class EditMenuListener implements javax.swing.event.MenuListener
{

    final EditMgrAction action;

    EditMenuListener(final EditMgrAction parent)
    {
        action = parent;
    }

    public void menuCanceled(MenuEvent e)
    {
    }

    public void menuDeselected(MenuEvent e)
    {
    }

    public void menuSelected(MenuEvent e)
    {

        //get browser tabs pane
        JTabbedPane tabsPane = Browser.getBrowserFrame().getTabbedPane();

        //get the selected tab
        Component selectedTab = tabsPane.getSelectedComponent();

        //from a project tab?
        if (selectedTab instanceof ProjectTab)
        {
            //set null
            EditMgrAction.setLayerSelectionNode(action, (JLayerSelectorTreePanel.JLayerSelectionNode) null);

            //get the tab
            ProjectTab tab = (ProjectTab) selectedTab;

            //get project tree
            ProjectTree tree = tab.getProjectTree();

            //get selected manager
            MutableTreeNode node = tree.getSelectedNode();
            // A manager node without an editor stays stored in the action but falls through to the
            // disable step.
            if (node instanceof com.ixnebex.ui.ManagerNode)
            {
                EditMgrAction.setManagerNode(action, (com.ixnebex.ui.ManagerNode) node);
                if (EditMgrAction.getManagerNode(action).hasEditor())
                {
                    action.putValue(javax.swing.Action.NAME, EditMgrAction.getMenuText(action) + " " + EditMgrAction.getManagerNode(action).toString());
                    action.setEnabled(true);
                    return;
                }
            }

        } else if (selectedTab instanceof MapTab)
        {
            //from a MapTab

            //set null
            EditMgrAction.setManagerNode(action, (ManagerNode) null);

            //get map tab
            MapTab tab = (MapTab) selectedTab;

            //get layer panel
            JLayerSelectorTreePanel panel = tab.getLayerPanel();

            //get selected layer selection node
            EditMgrAction.setLayerSelectionNode(action, panel.getSelectedLayerSelectionNode());
            // A null selection, or a layer without an option dialog, falls through to disabling
            // the action.
            if (EditMgrAction.getLayerSelectionNode(action) != null && EditMgrAction.getLayerSelectionNode(action).getLayerSelection().hasOptionDialog())
            {
                action.putValue(javax.swing.Action.NAME, EditMgrAction.getMenuText(action) + " " + EditMgrAction.getLayerSelectionNode(action).toString());
                action.setEnabled(true);
                return;
            }
        }

        //disable
        action.setEnabled(false);
        // Resetting the name drops any node text left over from an earlier opening of the menu.
        action.putValue(javax.swing.Action.NAME, EditMgrAction.getMenuText(action));

    }
}
