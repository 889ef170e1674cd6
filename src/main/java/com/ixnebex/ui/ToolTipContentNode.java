package com.ixnebex.ui;

import java.awt.event.MouseEvent;

/**
 * Implementation of a ContentNode that has a fixed string as tool tip.
 */
public class ToolTipContentNode extends DefaultContentNode implements ToolTipNode
{
   /** Tool tip for this content node */
   private String _toolTip;

   /**
    * Create a ToolTipContentNode for a given userObject.
    * @param userObject the user object. 
    */
   public ToolTipContentNode(Object userObject)
   {
      super(userObject);
   }

   /** 
    * Get the tool tip text for this node.
    * @return a string with the tool tip.
    */

   public String getToolTipText(MouseEvent event)
   {
      // Returns null until setToolTipText is called, which shows no tip.
      return _toolTip;
   }


   /**
    * Sets the tool tip for this component. When getToolTipText() is called the string passed with this
    * method will be returned.
    * @param toolTip the tool tip string.
    */

   public void setToolTipText(String toolTip)
   {
      _toolTip = toolTip;
   }
}
