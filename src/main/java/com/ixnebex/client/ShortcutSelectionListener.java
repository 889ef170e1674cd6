package com.ixnebex.client;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Moves the accessory's file chooser to the shortcut selected in its list.
 */
class ShortcutSelectionListener implements ListSelectionListener
   {
   final ProjectLocationAccessory accessory;

   ShortcutSelectionListener(ProjectLocationAccessory accessory)
      {
      this.accessory = accessory;
      }

   public void valueChanged(ListSelectionEvent e)
      {
      // Adjusting events come while the selection is still changing; only the settled selection
      // moves the chooser.
      if (!e.getValueIsAdjusting())
         accessory.shortcutSelected();
      }
   }
