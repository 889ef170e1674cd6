package com.ixnebex.message;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * window adapter used in messages window so that this window
 * is simply closed (not dismissed) when user clicks the close box
 **/
class WindowCloseAdapter
extends WindowAdapter
{
   final MessagesWindow window;

   WindowCloseAdapter(MessagesWindow window)
   {
      this.window = window;
   }

   /**
    * messages window is simply closed, not disposed, in this method
    **/
   public void windowClosing(WindowEvent we)
   {
        // closeWindow hides the window and reinserts the tab; the dialog is never disposed here.
        window.closeWindow();
   }

}
