package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the accessory's Add, Delete and Set buttons to the accessory.
 */
class ShortcutButtonListener implements ActionListener
   {
   final ProjectLocationAccessory accessory;

   ShortcutButtonListener(ProjectLocationAccessory accessory)
      {
      this.accessory = accessory;
      }

   public void actionPerformed(ActionEvent e)
      {
      // The event source tells the accessory which of its buttons was pressed.
      accessory.shortcutButtonPressed(e.getSource());
      }
   }
