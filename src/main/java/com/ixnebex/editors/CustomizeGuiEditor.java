package com.ixnebex.editors;

import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
 * Dialog to change application's GUI.
 **/
public class CustomizeGuiEditor extends RmaJDialog {
  
  
  private JTabbedPane _tabbedPane;
  private CustomizeGuiEditor$CommandsPanel _cmdsPanel;
  private CustomizeGuiEditor$ToolbarsPanel _toolbarsPanel;
  private ButtonCmdPanel _cmdPanel;
  
  private BrowserFrame _browserFrame;
  
  /**
   * Modal dialog; the constructor blocks in setVisible until the dialog closes, so construction
   * order matters: controls must exist before fillForm and pack.
   */
  public CustomizeGuiEditor(BrowserFrame parent) {
    super(parent,true);
    _browserFrame = parent;
    buildControls();
    fillForm();
    pack();
    setLocationRelativeTo(parent);
    setVisible(true);
  }
  
  /**
   * Build the form.
   **/
  protected void buildControls() {
    setTitle(BrowserI18n.getI18n("GuiEditor.Title").getText());
    getContentPane().setLayout(new GridBagLayout());
    
    _tabbedPane = new JTabbedPane();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = RmaInsets.INSETS5505;
    getContentPane().add(_tabbedPane,gbc);
    
    // Command button bar on the second row; weighty 0 keeps it at its preferred height while the
    // tabs take the spare space.
    _cmdPanel = new ButtonCmdPanel(12);
    gbc.gridy++;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.insets = RmaInsets.INSETS5555;
    getContentPane().add(_cmdPanel,gbc);
    
    // add components
    _cmdsPanel = new CustomizeGuiEditor$CommandsPanel(this);
    _toolbarsPanel = new CustomizeGuiEditor$ToolbarsPanel(this);
    
    _tabbedPane.addTab(_cmdsPanel.getTabTitle(),_cmdsPanel);
    _tabbedPane.addTab(_toolbarsPanel.getTabTitle(),_toolbarsPanel);
    
    _cmdPanel.addCmdPanelListener(new CustomizeButtonListener(this));
    
  } // end-buildControls
  
  
  /**
   * Save the current changes.
   **/
  protected void saveForm() {
    // Only the menu configuration is saved; toolbar visibility is not written.
    _cmdsPanel.saveMenuConfiguration();
  }
  
  /**
   * Initialize form's controls.
   **/
  protected void fillForm() {
    // With no frame there are no menus or toolbars to read, so both panels stay empty.
    if (_browserFrame==null) {
      return;
    }

    // Categories are loaded before toolbars; loading selects the first category, which fills the
    // commands list.
    _cmdsPanel.loadCategories();

    _toolbarsPanel.loadToolbars();
    
  } 
  
  
  
  
  /**
   * Maps a menu item to the "type" attribute written per command: check box items give "checkbox",
   * radio items "radio", anything else "menuitem".
   */
  private String menuItemTypeName(JMenuItem menuItem) {
    if (menuItem instanceof JCheckBoxMenuItem)
      return "checkbox";
    if (menuItem instanceof JRadioButtonMenuItem) 
      return "radio";
    return "menuitem";
  }
  
  /**
   * Gives the editor's panels access to the browser frame.
   **/
  static BrowserFrame getBrowserFrame(CustomizeGuiEditor editor) {
    return editor._browserFrame;
  }
  
  /**
   * Gives the editor's panels access to the menu item type name.
   **/
  static String getMenuItemType(CustomizeGuiEditor editor, JMenuItem menuItem) {
    return editor.menuItemTypeName(menuItem);
  }
  
}
