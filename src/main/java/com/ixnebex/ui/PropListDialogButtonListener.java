/*
 * Hides the system properties list dialog when its button panel reports the event ID 256; any
 * other ID is ignored.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

 class PropListDialogButtonListener
   implements ButtonCmdPanelListener
{
   final SystemPropertiesPanel.PropListDialog dialog;

   PropListDialogButtonListener(SystemPropertiesPanel.PropListDialog dialog)
   {
      this.dialog = dialog;
   }
   public void buttonCmdActionPerformed(ActionEvent evt)
   {
      switch(evt.getID())
      {
         case 256:
            dialog.setVisible(false);
            break;
         default:
            break;
      }
   }
}
