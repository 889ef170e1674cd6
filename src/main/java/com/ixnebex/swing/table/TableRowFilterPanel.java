package com.ixnebex.swing.table;

import com.ixnebex.swing.SwingI18n;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import rma.swing.RmaInsets;
import rma.swing.table.WildcardRowFilter;

/**
 * Panel with fields to create a Custom filter for a TableRowModel. <p>
 */
public class TableRowFilterPanel extends JPanel {
	/*-------------------------------------------------------------------
    *                       Private Data
    *--------------------------------------------------------------------*/ 
    private JTable _table;
    
    private JPanel _filterPanelsPanel;
    private FilterPanel _firstFilterPanel;
    private JButton  _searchBtn ;
    
    /*-------------------------------------------------------------------
      *                       Public METHODS
      *--------------------------------------------------------------------*/ 
    
    /**
     * Constructs a new filter editing panel for the TableRowModel that will be used by the specified JTable.
     *  
     * @param modelToFilter The table that will use this filter.  The table MUST 
     * have a TableRowSorter.
     */
    public TableRowFilterPanel(JTable modelToFilter) {
    	super(new GridBagLayout());
    	// Only a TableRowSorter is accepted because filterTableAction casts the sorter to set its
    	// filter.
    	if (modelToFilter.getRowSorter() instanceof TableRowSorter<?>){
    		_table = modelToFilter;
    	}
    	else{
    		throw new IllegalStateException("Table must have a TableRowSorter");
    	}
    	
    	// Build the User Interface Panels and Menus.
    	buildControls();    
    	
    	// Add listeners to GUI components.
    	addListeners();
    }
    /*-------------------------------------------------------------------
    *                       Private METHODS
    *--------------------------------------------------------------------*/
    
    /**
     * Build the GUI components.
     */
    private void buildControls() {
		setBorder(BorderFactory.createTitledBorder(""));

        _filterPanelsPanel = new JPanel(new GridBagLayout());
        
    	GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1.0;
		// Panel of filter rows gets the extra vertical space; the search button's tiny weighty
		// keeps it pinned at the bottom.
		gc.weighty = 0.5;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = RmaInsets.INSETS0000;
		add(_filterPanelsPanel, gc);		
		
        _firstFilterPanel = new FilterPanel(this, false);
        
    	gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = RmaInsets.INSETS0000;
		_filterPanelsPanel.add(_firstFilterPanel, gc);		
        
		_searchBtn = SwingI18n.getI18n("FilterPanel.Button.Search").createJButton();
		new JButton("Search");
		
    	gc = new GridBagConstraints();
		gc.gridx = 0;
		// Row 100 keeps the button below the filter rows, which sit in their own panel.
		gc.gridy = 100;
		gc.weightx = 0.0;
		gc.weighty = 0.0001;
		gc.anchor = GridBagConstraints.SOUTH;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = RmaInsets.INSETS5505;
		add(_searchBtn, gc);		
	}

    /**
     * Attach Listeners to the GUI components.
     */
    private void addListeners(){
    	_searchBtn.addActionListener( new TableFilterAction(this));
    }

    /**
     * Set the filter on the table
     */
    public void filterTableAction() {
		int comps = _filterPanelsPanel.getComponentCount();
		// A filter for each FilterPanel component
		List<RowFilter<TableModel,Integer>> internalList = new ArrayList<RowFilter<TableModel,Integer>>(comps);
		for(int ii = 0; ii < comps; ii++){
			Component comp = _filterPanelsPanel.getComponent(ii);
			if (comp instanceof FilterPanel){
				FilterPanel filterPanel = (FilterPanel) comp;
				String text = filterPanel.getSearchText();
				int columnIndex = filterPanel.getSearchColumn();
				// Rows with empty text add no filter; with all empty, andFilter of an empty list
				// lets every row through.
				if (text.length() > 0){
					// A column index of -1 means any column.
					internalList.add(new WildcardRowFilter(text, columnIndex));
				}
			}
		}

		// Apply the filter
    	RowFilter<TableModel,Integer> filter = RowFilter.andFilter(internalList);
    	((TableRowSorter<TableModel>) _table.getRowSorter()).setRowFilter(filter);
	}
    
    /**
     * Remove the FilterPanel from the Panel displayed by this TableRowFilterPanel.
     * 
     * @param filterPanel
     */
    protected void removeFilterPanel(FilterPanel filterPanel) {
		_filterPanelsPanel.remove(filterPanel);
		// Repack the Frame or Window to adjust the size down
		final Window w = SwingUtilities.windowForComponent(this);
		w.invalidate();
		w.validate();
		w.repaint();
	}
    
    /**
     * Add a FilterPanel to the Panel displayed by this TableRowFilterPanel.
     * The new search field appears beneath the others and 
     * has a "-" button which lets the user delete it again.

     * @param filterPanel The current FilterPanel that was just selected.
     */
    protected void addFilterPanel(FilterPanel filterPanel) {
    	FilterPanel newFilterPanel = new FilterPanel(this, true);	
    	
    	GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		// New row goes under the existing ones in the column.
		gc.gridy = GridBagConstraints.RELATIVE;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = RmaInsets.INSETS0000;
		_filterPanelsPanel.add(newFilterPanel, gc);		

		// Repack the Frame or Window to adjust the size up
		final Window w = SwingUtilities.windowForComponent(this);
		w.invalidate();
		w.validate();
		w.repaint();
	}
	
    /**
     * Remove all but the first row of the filter panel.
     * This is expected to be called at the start of loading a filter.
     */
    public void removeSubsequentFilters(){
    	int comps = _filterPanelsPanel.getComponentCount();
    	if (comps > 1){
			try {
	    		// Remove all but the first filter panel
	    		for (int ii = comps-1; ii > 0; ii --){
	    			removeFilterPanel((FilterPanel) _filterPanelsPanel.getComponent(ii));
	    		}
			} catch (IllegalStateException e) {
				throw e;
			}
    	}
    }
    
    /**
     * Sets the details for the first filter. All other filters that have been defined will be removed.
     * 
     * @param filterText
     * @param columnsText
     */
    public void setFilter(String filterText, String columnsText) {
    	// Extra rows are removed before filling the first row so only one filter applies.
    	removeSubsequentFilters();
		_firstFilterPanel.setFilter(filterText, columnsText);
		filterTableAction();
	}
	
	/**
	 * Return a multi-line String defining the Filter for export to Excel.
	 * @return Multi-line String listing all the filters for the columns
	 * E.g.
	 *   Pump* in AssetNumber
	 *   North* in Plant Location  
	 */
    public String getFilter() {
		StringBuffer buf = new StringBuffer();
		int comps = _filterPanelsPanel.getComponentCount();
		for(int ii = 0; ii < comps; ii++){
			Component comp = _filterPanelsPanel.getComponent(ii);
			if (comp instanceof FilterPanel){
				FilterPanel filterPanel = (FilterPanel) comp;
				String text = filterPanel.getSearchText();
				int columnIndex = filterPanel.getSearchColumn();
				if (text.length() > 0){
					// Newline only separates entries after the first; a blank first row with a
					// filled second still puts a newline first.
					if (ii > 0) { buf.append("\n"); }
					buf.append(text);
					buf.append(" in ");
					buf.append(filterPanel.getSearchColumnText());
				}
			}
		}
		return buf.toString();
	}
	/**
	 * Static accessor so FilterPanel can read the private table.
	 */
	static JTable getTable(TableRowFilterPanel tableRowFilterPanel) {
		return tableRowFilterPanel._table;
	}

}
