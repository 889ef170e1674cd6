package com.ixnebex.editors;

import com.ixnebex.client.BrowserAction;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JSeparator;

import rma.swing.RmaImage;

/**
 * Renders the commands list, which mixes actions, separators and submenus, each drawn differently.
 */
class CustomizeGuiEditor$BrowserActionCellRenderer extends DefaultListCellRenderer {
    
    private Icon _menuIcon;
    
    final CustomizeGuiEditor editor;
    
    CustomizeGuiEditor$BrowserActionCellRenderer(CustomizeGuiEditor editor) {
      super();
      this.editor = editor;
      _menuIcon = RmaImage.getImageIcon("Images/forwardbutton.gif");
    }
    
    /**
     * Values of other types keep the default rendering from the superclass.
     */
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus) {
      
      JLabel component = (JLabel)super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      if (value instanceof BrowserAction) {
        BrowserAction action = (BrowserAction)value;
        // Horizontal text position is reset here because the label is reused across rows and a
        // submenu row moves it to the left.
        component.setHorizontalTextPosition(JLabel.RIGHT);
        component.setText((String)action.getValue(Action.NAME));
        component.setIcon((Icon)action.getValue(Action.SMALL_ICON));
      } else if (value instanceof JSeparator) {
        component.setText("---------------------");
        component.setIcon(null);
      } else if (value instanceof JMenu) {
        JMenu menu = (JMenu)value;
        component.setText("      "+menu.getText());
        component.setIcon(_menuIcon);
        component.setHorizontalTextPosition(JLabel.LEFT);
      }
      
      return component;
    }

  }
