/*
 * Forwards every action event to the new project panel's shortcut selection handler, ignoring the
 * event's source and command.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShortCutActionListener implements ActionListener
{
   final NewProjectPanel panel;

   ShortCutActionListener(NewProjectPanel panel)
   {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e)
   {
      panel.shortCutSelected();
   }
}
