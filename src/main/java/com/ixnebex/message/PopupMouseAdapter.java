package com.ixnebex.message;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * mouse adapter used for displaying popup menu on mouse event
 *
 **/
class PopupMouseAdapter
extends MouseAdapter
{
   final SimpleMessagesTab tab;

   PopupMouseAdapter(SimpleMessagesTab tab)
   {
      this.tab = tab;
   }

   public void mouseClicked(MouseEvent me)
   {
       // Clicked events seldom count as popup triggers, so the right-button check does most of the
       // work.
       if(me.isPopupTrigger() || SwingUtilities.isRightMouseButton(me))
           tab.displayPopupMenu(me);
   }

}
