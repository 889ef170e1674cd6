/*
 * When the command panel reports event ID 256, closes a messages window, which returns its tab to
 * the messages area; every other ID is ignored.
 */
package com.ixnebex.message;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * listener for close button
 **/
class WindowButtonListener
implements ButtonCmdPanelListener
{
   final MessagesWindow window;

   WindowButtonListener(MessagesWindow msgWindow)
   {
      this.window = msgWindow;
   }

    /**
     * closes window if close button was pressed
     **/
    public void buttonCmdActionPerformed(ActionEvent e)
    {
        switch(e.getID())
        {
            case 256:
                window.closeWindow();
                break;
            default:
                return;
        }
    }
}
