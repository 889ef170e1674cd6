package com.ixnebex.message;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 * class used to listen for message panel being rendered visible
 * (i.e. message panel was not visible for a time and messages
 * were stored up) and then flush pending messages to message panel
 **/
class PendingMessageFlusher
extends ComponentAdapter
{
   final SimpleMessagesTab tab;

   PendingMessageFlusher(SimpleMessagesTab tab)
   {
      this.tab = tab;
   }

   /**
    * removes this listener and flushes pending messages
    * to message panel in a runnable
    **/
   public void componentShown(ComponentEvent e)
   {
       ((Component)e.getSource()).removeComponentListener(this);
       // The listener removes itself, so one show flushes once; the flush is deferred until after
       // the show event finishes.
       SwingUtilities.invokeLater(new MessageFlushTask(this));
   }

   /**
    * returns true if text ends on a line then requires a new
    * line character appended, false is returned if it already
    * has one
    **/
   protected boolean needsNewLine(String txt)
   {
       // Null or empty text counts as needing a newline.
       if(txt == null || txt.length() == 0 || txt.charAt(txt.length() - 1) != '\n')
           return true;
       else
           return false;
   }
}
