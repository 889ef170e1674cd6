package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.swing.table.TableRowFilterPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;

  /**
   * Table view of the projects with a row filter below it; mouse and sorter listeners reach the
   * table through getTable.
   */
  public class ProjectSelector$TableTab 
    extends JPanel
  {
    private RmaJTable            _table;
    private TableRowFilterPanel  _filterPanel;
    private String[]             _headers;
    final ProjectSelector        _selector;
  
    public ProjectSelector$TableTab( ProjectSelector selector)
    {
      super( new GridBagLayout());
      _selector = selector;
      buildControls();
      addListeners();
    }
  
    protected void buildControls()
    {
      _headers = new String[] 
        {BrowserI18n.getI18n("ProjectSelector.TableHeader.Project").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Type").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Name").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Description").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Location").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.Creator").getText(),
          BrowserI18n.getI18n("ProjectSelector.TableHeader.CreatedBy").getText()};
      _table = new RmaJTable( this, _headers);
      // Starts the table with no rows; addRow appends them one at a time.
      _table.deleteCells();
      TableModel model = _table.getModel();
      TableRowSorter tsorter = new TableRowSorter( model);
      _table.setRowSorter(tsorter);
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 1.0; c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.add( _table.getScrollPane(), c);
  
      _filterPanel = new TableRowFilterPanel( _table);
      c.gridx = 0; c.gridy = 1;
      c.weightx = 1.0; c.weighty = 0.0;
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = RmaInsets.INSETS5505;
      this.add( _filterPanel, c);
    }
  
    protected void addListeners()
    {
      _table.addMouseListener( new ProjectTableMouseListener( this));
    }
  
    public void addRow( Vector row)
    {
      _table.appendRow( row);
    }
  
    /**
     * Called once all rows are added. A new sorter is installed so sorting sees the full model,
     * and the table becomes read-only.
     */
    public void finishedFillingTable()
    {  
    	TableModel mod = _table.getModel();
    	// Guards against a row sorter sitting in the model slot, so the new sorter wraps the base
    	// model.
    	if (mod instanceof TableRowSorter)
    		mod = (TableModel)((TableRowSorter)mod).getModel();
      TableRowSorter tsorter = new TableRowSorter( mod);
      _table.setRowSorter( tsorter);    
      // The listener goes on the new sorter; the one set up in buildControls is replaced and gets
      // no listener.
      _table.getRowSorter().addRowSorterListener( new ProjectTableSorterListener( this));
      _table.setEditable( false);
      // Headers index 1 is the Type column.
      _filterPanel.setFilter( "Project", _headers[1]);
    }
  
    // Gives the listener classes access to the table.
    static RmaJTable getTable( ProjectSelector$TableTab tab)
    {
      return tab._table;
    }
  }
