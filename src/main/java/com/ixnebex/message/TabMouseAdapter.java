package com.ixnebex.message;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * mouse adapter used for displaying popup menu on mouse event
 * and detaching a tab on double click
 **/
class TabMouseAdapter
extends MouseAdapter
{
   final MessagesArea area;

   TabMouseAdapter(MessagesArea area)
   {
      this.area = area;
   }

   public void mouseReleased(MouseEvent me)
   {
       // Right-button releases open the menu even on platforms where release is not the popup
       // trigger.
       if(me.isPopupTrigger() || SwingUtilities.isRightMouseButton(me))
           area.displayPopupMenu(me.getPoint());
       else if(me.getClickCount() == 2)
       {
           // A double click on a tab detaches it into its own window.
           area.detachTab(me.getPoint());
       }
   }

}
