/*
 * Draws each shortcut as a single reused opaque label that shows the shortcut's name with the
 * look-and-feel directory icon, even for file shortcuts. It takes the list's normal or selection
 * colours depending on whether the row is selected. The opaque setting is needed so the selection
 * background is actually painted.
 */
package com.ixnebex.client;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import com.ixnebex.model.ProjectLocation;

class ProjectLocationCellRenderer extends JLabel implements ListCellRenderer
   {
   final ProjectLocationAccessory accessory;
   
   public ProjectLocationCellRenderer(ProjectLocationAccessory inAccessory)
      {
      super();
      accessory = inAccessory;
      setBorder(new EmptyBorder(0, 3, 0, 3));
      setOpaque(true);
      }
   
   public Component getListCellRendererComponent(JList list, Object value,
       int index, boolean isSelected, boolean cellHasFocus)
      {
      setText(((ProjectLocation)value).getName());
      setIcon(UIManager.getIcon("FileView.directoryIcon"));
      
      if (!isSelected)
         {
         setBackground(list.getBackground());
         setForeground(list.getForeground());
         }
      else
         {
         setBackground(list.getSelectionBackground());
         setForeground(list.getSelectionForeground());
         }
        
      return this;
      }
   }
