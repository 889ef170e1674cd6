package com.ixnebex.swing.table;

import com.ixnebex.swing.SwingI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;

class FilterPanel extends JPanel {
	final TableRowFilterPanel outer;
	private RmaJTextField _searchTxtFld;
	private RmaJComboBox _columnsCombo;
	private int[] _modelIndices = new int[0];
    private JButton _addButton;
    private JButton _removeButton;

    /**
     * Constructs a new panel for filtering the table.
     *  
     * @param startRow If false the panel is the first row; if true it is an
     * added row with a button to remove it.
     */
    FilterPanel(TableRowFilterPanel panel, boolean startRow) {
    	super(new GridBagLayout());
    	outer = panel;
    	buildControls(startRow);	
    	// Needs the table already set on the owning panel, because the combo is filled from its
    	// column headers.
    	fillForm(); 
    	addListeners();
	}
	
    /**
     * @return the ColumnIndex to filter by, or -1 when the last entry
     * (any column) is selected.
     */
    public int getSearchColumn(){
		int index = _columnsCombo.getSelectedIndex();
		// The last combo entry is the "any column" item added in fillForm.
		if (index < 0 || index == (_columnsCombo.getItemCount() -1)){
			return -1; // All columns
		}
		return _modelIndices[index];
	}
	/**
	 * @return The name of the Column to use for searching.
	 */
	public String getSearchColumnText() {
    	// Null when nothing is selected, reported as empty text.
    	String coltext = (String) _columnsCombo.getSelectedItem();
    	if (coltext == null){ return ""; }
		return coltext;
	}
	/**
	 * @return The text that is searched for.
	 */
	public String getSearchText() {
		return _searchTxtFld.getText();
	}

	protected void buildControls(boolean startRow) {
		// "Search For" LABEL
		JLabel label = SwingI18n.getI18n("FilterPanel.Label.SearchFor").createJLabel();
		new JLabel("Search For:");

    	GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = RmaInsets.INSETS5505;
		add(label, gc);
				
		_searchTxtFld = new RmaJTextField();
		_searchTxtFld.setColumns(10);
    	gc = new GridBagConstraints();
		gc.gridx = 1;
		gc.gridy = 0;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = RmaInsets.INSETS5505;
		add(_searchTxtFld, gc);
		
		// "in" LABEL
		label = SwingI18n.getI18n("FilterPanel.Label.In").createJLabel();
		new JLabel("in");
    	gc = new GridBagConstraints();
		gc.gridx = 3;
		gc.gridy = 0;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = RmaInsets.INSETS5505;
		add(label, gc);
		
		// Add the ColumnNames
		_columnsCombo = new RmaJComboBox();
		
		gc = new GridBagConstraints();
		gc.gridx = 4;
		gc.gridy = 0;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = RmaInsets.INSETS5505;
		add(_columnsCombo, gc);		
		
		// Plus BUTTON
		_addButton = SwingI18n.getI18n("FilterPanel.Button.Add").createJButton();
		new JButton("+");
		
    	gc = new GridBagConstraints();
		gc.gridx = 5;
		gc.gridy = 0;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = RmaInsets.INSETS5505;
		if (startRow == false){
			// On the first row the right inset equals the add button width plus 12, keeping a gap
			// where the remove button sits on other rows, so the columns line up.
			gc.insets = RmaInsets.insets(5,5,0, _addButton.getPreferredSize().width+12);
		}
		else {
			gc.insets = RmaInsets.INSETS5505;
		}
		add(_addButton, gc);
		
		// Minus BUTTON
		_removeButton = SwingI18n.getI18n("FilterPanel.Button.Remove").createJButton();
		new JButton("-");
    	gc = new GridBagConstraints();
		gc.gridx = 6;
		gc.gridy = 0;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = RmaInsets.INSETS5505;
		// Only added rows get a remove button; the first row cannot be removed.
		if (startRow){
			add(_removeButton, gc);
		}		
		
	}
	/**
	 * Fill the form with the appropriate values. 
	 *
	 */
	protected void fillForm() {	    
        TableColumnModel tcm = TableRowFilterPanel.getTable(outer).getColumnModel();
        int columns = tcm.getColumnCount();

		RmaListModel columnListModel = new RmaListModel(false);
		_modelIndices = new int[columns];
		
		for (int ii = 0; ii < columns; ++ii){
			// Column headers are read in view order; the matching model index is kept so that
			// getSearchColumn returns the table model column.
			columnListModel.addElement(tcm.getColumn(ii).getHeaderValue().toString());
			_modelIndices[ii] = tcm.getColumn(ii).getModelIndex();
		}
		
		columnListModel.addElement(SwingI18n.getI18n("FilterPanel.Text.AnyColumn").getText());
		_columnsCombo.setModel(columnListModel);
		// Starts on the "any column" entry.
		_columnsCombo.setSelectedIndex(columnListModel.getSize() - 1);	//Last element in combobox.
	}


	protected void addListeners() {
		_addButton.addActionListener( new AddFilterPanelAction(this));
		_removeButton.addActionListener( new RemoveFilterPanelAction(this));
	}

	/**
	 * Sets the details for this filter. If for the first filter the subsequent filters will have been removed.
	 * 
	 * @param filterText
	 * @param columnsText
	 */
	public void setFilter(String filterText, String columnsText) {
		_searchTxtFld.setText(filterText);
		// A name that is not in the list leaves the current selection in place.
		_columnsCombo.setSelectedItem(columnsText);
	}
	
	

}
