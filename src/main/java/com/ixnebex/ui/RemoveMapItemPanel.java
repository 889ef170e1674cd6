/*
 * Wraps a scrolling list of maps for the remove dialog: fillForm loads the maps into a new model,
 * and the getters report how many maps there are and which are selected.
 */
package com.ixnebex.ui;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class RemoveMapItemPanel extends javax.swing.JPanel {
   
   private RmaJList _existingMapList;
   
   public RemoveMapItemPanel() {
      super(new java.awt.GridBagLayout());
      
      buildControls();
   }
   
   protected void buildControls(){
      _existingMapList = new RmaJList(){
         @Override
         public Dimension getPreferredScrollableViewportSize() {
            Dimension d = super.getPreferredScrollableViewportSize();
            // Fixes the scroll pane's preferred viewport at 200 by 200 pixels whatever the list
            // holds.
            d.height = 200;
            d.width = 200;
            return d;
         }
      };      
      
      java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
      // gridy starts at RELATIVE, which is -1, so incrementing it places the scroll pane in row 0.
      c.gridy++;
      c.fill = java.awt.GridBagConstraints.BOTH;
      c.weightx = 1;
      c.weighty = 1;
      add(new JScrollPane(_existingMapList), c);
      _existingMapList.setEnabled(true);
   }
   
   
   public boolean isValidForm() {
      return getSelectedMap() != null;
   }
   
   public int getMapCount(){
      return (_existingMapList.getModel().getSize());
   }

   public Object getSelectedMap() {
      return (_existingMapList.getSelectedValue());
   }

   public Object[] getSelectedMaps() {
      return (_existingMapList.getSelectedValues());
   }
   
   public void fillForm(java.util.List maps) {
      RmaListModel model = new RmaListModel(true, maps);
      _existingMapList.setModel(model);
      // A lone map is preselected, so isValidForm is already true without a click.
      if (model.size() == 1) {
         _existingMapList.setSelectedIndex(0);
      }
   }

}
