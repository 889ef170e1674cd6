package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * In implementing a ProjectPaneAction, the author is implying
 * that the selected Node in the ProjectTree will be a ProjectPaneActionNode.
 * <br><br>
 * @see ProjectPaneActionNode
 */
public class ProjectPaneAction extends AbstractAction implements Action
{
   private String _actionCmd;

   /**
    * @param shortDescription which shows up as a tip; implied as the label
    * @param icon to use in the treePaneButton
    */
   public ProjectPaneAction(String shortDescription, javax.swing.ImageIcon icon,
      String actionCmd)
   {
      //name doesn't seem to get used by the JButton
      super( null, icon);
      _actionCmd = actionCmd;
      putValue(Action.SHORT_DESCRIPTION, shortDescription);
   }

   public String getActionCommand()
   {
      return _actionCmd;
   }

   /**
    * If the selected Node of <CODE>BrowserFrame</CODE> is an instance of 
    * <CODE>ProjectPaneActionNode</CODE>, then this will invoke actionPerformed
    * on the ProjectPaneActionNode node.
    */
   public void actionPerformed(ActionEvent evt)
   {
      // evt2 carries this action's command and is the one passed to the node.
      DefaultMutableTreeNode projNode = Browser.getBrowserFrame().getSelectedTreeNode();
      ActionEvent evt2 = new ActionEvent(evt.getSource(), evt.getID(), getActionCommand(),
            evt.getModifiers());
      // Any other kind of selection, or no selection, does nothing.
      if(projNode instanceof ProjectPaneActionNode)
         ((ProjectPaneActionNode)projNode).actionPerformed(evt2);
   }
}
