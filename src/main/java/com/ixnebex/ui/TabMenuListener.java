/*
 * Shows or hides one tab component in the tabbed pane to match the selected state of its check box
 * menu item.
 */
package com.ixnebex.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

class TabMenuListener implements ActionListener
{
   final String label;
   final JCheckBoxMenuItem menuItem;
   final Component component;
   final BrowserJTabbedPane pane;

   TabMenuListener(BrowserJTabbedPane pane, String label, 
      JCheckBoxMenuItem menuItem, Component component)
   {
      this.pane = pane;
      this.label = label;
      this.menuItem = menuItem;
      this.component = component;
   }

   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();
      // The label passed at construction is the fallback. When the event comes from a menu item,
      // that item's current text is used instead.
      String lab = label;
      if (source instanceof JMenuItem)
      {
         lab = ((JMenuItem)source).getText();
      }
      pane.setTabVisible(menuItem.isSelected(), component, lab);
   }
}
