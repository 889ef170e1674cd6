/*
 * Closes a date slider dialog whose default close is disabled: it hides the dialog through the
 * owning action, unhooks the stored window listeners and clears the action's dialog reference.
 */
package com.ixnebex.animation.action;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class DialogCloseListener extends WindowAdapter {
    final AbstractDateSliderDialogAction dialogAction;
    
    DialogCloseListener(final AbstractDateSliderDialogAction action){
        dialogAction = action;
    }
    public void windowClosing(WindowEvent we) {
        dialogAction.setVisible(false);
        for(int cnt = 0; cnt < AbstractDateSliderDialogAction.getWindowListeners(dialogAction).size();cnt++)
        {
        	WindowListener l = (WindowListener)AbstractDateSliderDialogAction.getWindowListeners(dialogAction).get(cnt);
        	dialogAction._chooser.removeWindowListener(l);
        }           
        // Cleared last, because the loop above still uses this reference.
        dialogAction._chooser = null;
    }
}
