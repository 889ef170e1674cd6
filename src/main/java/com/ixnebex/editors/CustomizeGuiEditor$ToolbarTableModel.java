package com.ixnebex.editors;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import rma.swing.table.RmaTableModel;

/**
   * Table model class for toolbars table.
   **/
  class CustomizeGuiEditor$ToolbarTableModel extends RmaTableModel {
    
    List _toolbars;
    
    final CustomizeGuiEditor editor;
    
    /**
     * Column 0 (visibility) is flagged editable, column 1 (name) not; rows come from the toolbar
     * list, not the initial empty array.
     */
    CustomizeGuiEditor$ToolbarTableModel(CustomizeGuiEditor editor, String colNames[]) {
      super(colNames,new Object[0][2],new boolean[]{true,false});
      this.editor = editor;
      _toolbars = new ArrayList();
    }
    
    public void addToolbar(JPanel toolbarGroup) {
      _toolbars.add(toolbarGroup);
      // Rows are counted from 0, so the new row's index is size minus 1; this notice passes size.
      fireTableRowsInserted(_toolbars.size(),_toolbars.size());
    }
    
    public Object getValueAt(int row,int col) {
      // Negative indexes give null instead of an exception.
      if ((row < 0) || (col<0)) return null;
      JPanel toolbar = (JPanel)_toolbars.get(row);
      switch (col) {
        case 0: return toolbar.isVisible()?Boolean.TRUE:Boolean.FALSE;
        case 1: return toolbar.getName();
      }
      return null;
    }
    
    /**
     * Edits are discarded, so toggling a check box does not change toolbar visibility.
     */
    public void setValueAt(Object object, int r, int column) {
    }
    
    public void clearAll() {
      _toolbars.clear();
      fireTableDataChanged();
    }
    
    public int getRowCount() {
      return _toolbars.size();
    }
    
    
    
  } // end-ToolbarTableModel
