/*
 * Shows a modal dialog listing the open map schematics so the user can pick ones to remove. The
 * constructor builds the list panel and a command-button panel, fills the list from the browser
 * frame's map schematic list, registers listeners and then shows the dialog. Because the dialog is
 * modal, the constructor returns only after the dialog is hidden, and callers then read isCanceled
 * and getSelectedMapSchematic. When no maps are open, it prints a message and the dialog is never
 * shown.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.Browser;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.MapSchematic;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJDialog;

public class RemoveMapItemDialog extends RmaJDialog {
   
   private RemoveMapItemPanel _removeMapPanel;
   private ButtonCmdPanel _cmdPanel;
   
   /**
    * Not assigned in this class; isCanceled reports it, and it keeps its default false when the
    * dialog is never shown.
    */
   protected boolean _canceled;
   
   //---------------------------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------------------------
   public RemoveMapItemDialog(Frame owner) {
      super(owner, true);
      buildControls();
   }

   protected void buildControls(){
         
      // The close box does nothing by itself, so closing depends on the window listener added in
      // addListeners.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      getContentPane().setLayout(new GridBagLayout());
      setTitle(BrowserI18n.getI18n("RemoveMapItemDialog.Title").getText());
      
      GridBagConstraints gbc;
      // Panel that lists the open maps
      _removeMapPanel = new RemoveMapItemPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      getContentPane().add(_removeMapPanel, gbc);
      
      // Add the command buttons to the dialog
      _cmdPanel = new ButtonCmdPanel(12);
      // The list's constraints are reused, moved to row 1 with weighty 0, so the button row keeps
      // its height while the list takes the extra vertical space.
      gbc.gridy++;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      getContentPane().add(_cmdPanel, gbc);
      
      // Must run before the map count check below, which reads the list model that this call
      // fills.
      fillForm();
      
      pack();
      
      addListeners();
      
      setResizable(ConfigurationProperties.getBoolean("RemoveMapDialog.resizable"));
      setLocationRelativeTo(getParent());
      if (_removeMapPanel.getMapCount()==0) {
         System.out.println("There are no open Map windows");
      }else {
         setVisible(true);
      }
   }

   protected void addListeners() {
      // command button listener
      _cmdPanel.addCmdPanelListener(new RemoveMapItemButtonListener(this));
      
      // window listener
      addWindowListener(new RemoveMapItemWindowListener(this));
      
   }
   
   protected boolean isValidForm() {

      return _removeMapPanel.isValidForm();
   }

   public boolean isCanceled(){
      return _canceled;
   }

   public MapSchematic[] getSelectedMapSchematic() {
      Object[] temp = _removeMapPanel.getSelectedMaps();
      MapSchematic[] ms = new MapSchematic[temp.length];
      // Copies the values into a typed array; arraycopy throws ArrayStoreException if any selected
      // value is not a MapSchematic.
      System.arraycopy(temp, 0, ms, 0, ms.length);
      return ms;
   }
   
   protected void fillForm() {
      List mapSchematicList = Browser.getBrowserFrame().getMapSchematicList();
      _removeMapPanel.fillForm(mapSchematicList);
   }
}
