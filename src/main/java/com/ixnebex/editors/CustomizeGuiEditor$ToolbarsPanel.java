package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;

/**
   * Panel to configure application's toolbars.
   **/
  class CustomizeGuiEditor$ToolbarsPanel extends JPanel {
    
    /** Configuration of toolbars **/
    private CustomizeGuiEditor$ToolbarTableModel _tableModel;
    private RmaJTable _toolbarTable;
    
    private JButton _newButton,_removeButton;
    
    final CustomizeGuiEditor editor;
    
    CustomizeGuiEditor$ToolbarsPanel(CustomizeGuiEditor editor) {
      super(new GridBagLayout());
      this.editor = editor;
      
      buildControls();
    }
    
    /**
     * Build the panel.
     **/
    protected void buildControls() {
      
      String[] columnNames = new String[] { 
        BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.TableColumn1").getText(),
        BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.TableColumn2").getText()
      };
      
      _tableModel = new CustomizeGuiEditor$ToolbarTableModel(editor, columnNames);
      
      // Only the visibility column can be edited in the table.
      _toolbarTable = new RmaJTable(this, columnNames) {
        public boolean isCellEditable(int row, int col) {
          return col==0;
        }
        public java.awt.Dimension getPreferredScrollableViewportSize() {
          Dimension dim = super.getPreferredScrollableViewportSize();
          dim.height = 300;
          dim.width = 400;
          return dim;
        }
      };
      _toolbarTable.setModel(_tableModel);
      // Widths for the visibility and name columns, in that order.
      _toolbarTable.setColumnWidths(new int[]{90,300});
      _toolbarTable.setAddRemoveEnabled(false);
      _toolbarTable.setCheckBoxCellEditor(0);
      _toolbarTable.setShowGrid(false);
      _toolbarTable.setColumnBackground(1,UIManager.getColor("Table.background"));
      
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      // No right inset here because the button panel beside it adds its own 5 pixel gap.
      gbc.insets = RmaInsets.insets(5,5,5,0);
      add(_toolbarTable.getScrollPane(),gbc);
      
      // panel for buttons
      JPanel btnPanel = new JPanel(new GridBagLayout());
      gbc.gridx = 1;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.insets(5,5,5,5);
      add(btnPanel,gbc);
      
      _newButton = BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.NewButton").createJButton();
      gbc.gridx = 0;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.insets(5,5,5,5);
      btnPanel.add(_newButton,gbc);
      
      _removeButton = BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.RemoveButton").createJButton();
      // Remove button goes below the new button in the same column.
      gbc.gridy = 1;
      btnPanel.add(_removeButton,gbc);
      
    }
    
    /**
     * Returns the title of the toolbars tab.
     **/
    String getTabTitle() {
      return BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.Name").getText();
    }
    
    /**
     * Load all available toolbars.
     **/
    void loadToolbars() {
      // Clears rows first so reloading does not duplicate toolbars.
      _toolbarTable.deleteCells();

      List toolbars = CustomizeGuiEditor.getBrowserFrame(editor).getToolBar().getToolBarGroups();
      for (int i=0; i<toolbars.size(); i++) {
        _tableModel.addToolbar((JPanel)toolbars.get(i));
      }
    }
    
    
    
  }
