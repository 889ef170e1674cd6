/*
 * Forwards every action event, whatever its source or command, to the new project panel's
 * coordinate info edit action.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CoordInfoActionListener implements ActionListener
{
   final NewProjectPanel panel;
   
   CoordInfoActionListener(NewProjectPanel panel)
   {
      this.panel = panel;
   }
   
   public void actionPerformed(ActionEvent e)
   {
      panel.editCoordInfoAction();
   }
}
