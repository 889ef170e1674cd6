/*
 * Reacts to the remove map item dialog's buttons by hiding the dialog and recording in its
 * _canceled field which button ended it.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * Handles the Cancel and OK buttons of the remove map item dialog.
 */
class RemoveMapItemButtonListener
   implements ButtonCmdPanelListener
{
   final RemoveMapItemDialog dialog;

   RemoveMapItemButtonListener(RemoveMapItemDialog dialog)
   {
      this.dialog = dialog;
   }

   public void buttonCmdActionPerformed(ActionEvent e)
   {
      switch(e.getID())
      {
         case 4: // cancel
            dialog._canceled = true;
            dialog.setVisible(false);
            break;
         case 8: // OK
            // OK hides the dialog only when the form validates; otherwise the dialog stays open
            // and _canceled keeps its previous value.
            if (dialog.isValidForm())
            {
               dialog._canceled = false;
               dialog.setVisible(false);
            }
            break;
         default:
            break;
      }
   }
}
