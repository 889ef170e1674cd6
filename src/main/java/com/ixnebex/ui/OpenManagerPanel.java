package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ObjectChooserTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;

/**
 * Panel listing the project's managers of one class in a table so the caller can read back which
 * ones the user picked.
 */
public class OpenManagerPanel extends JPanel {
	private RmaJTable _table;
   private ObjectChooserTableModel _tableModel;

	private Class _mgrClass;

	private boolean _allowMultipleOpens;

	/**
	 * Create the panel
	 * @param mgrClass
	 *            the manager class
	 */

	public OpenManagerPanel(Class mgrClass, boolean allowMultipleOpens) {
		super(new GridBagLayout());

		_mgrClass = mgrClass;
		_allowMultipleOpens = allowMultipleOpens;

		// The table must exist before fillPanel runs, because fillPanel sets the model on it.
		buildControls();
		fillPanel();
	}


	protected void buildControls() {

		String[] columnNames = {
			BrowserI18n.getI18n("ObjectChooser.NameColumn").getText(), 
			BrowserI18n.getI18n("ObjectChooser.DescriptionColumn").getText()
		};
		
      // build the table
      _table = new RmaJTable(this, columnNames) {
         /**
			 * override the method to provide an absolute scrollable viewport height
			 * the default is to simply show all of the data which won't work for large
			 * tables
			 * 
			 * @return (Dimension) the preferred size of the scrollable viewport in the scrollpane
			 */
         @Override
		public Dimension getPreferredScrollableViewportSize() {
            Dimension preferredScrollableViewportSize = super.getPreferredScrollableViewportSize();
            // The height is fixed at 100 pixels so a long manager list scrolls instead of growing
            // the dialog; the width still comes from the superclass.
            preferredScrollableViewportSize.height = 100;
            return preferredScrollableViewportSize;
         }
      };

      // restrict to single selection unless multiple opens are allowed
      if(!_allowMultipleOpens) {
      	// With multiple opens allowed the table keeps its default selection mode, so
      	// getSelectedManagers may return more than one manager.
      	_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      }

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.INSETS5505;
   	add(_table.getScrollPane(), gbc);
      
	}

	protected void fillPanel() {

		// create the table model and set the model
		List openList = Browser.getBrowserFrame().getCurrentProject().getManagerListForType(_mgrClass);
		// A new model replaces any earlier one, so calling fillPanel again reloads the list from
		// the current project.
		_tableModel = new ObjectChooserTableModel(openList);
		_table.setModel(_tableModel);
	}

	/**
	 * Get the list of selected managers
	 */
	public List getSelectedManagers() {
		// Returns an empty list when nothing is selected. Row indexes are passed to the model
		// unchanged, which assumes the view rows are not sorted or filtered apart from the model.
		int[] selectedRows = _table.getSelectedRows();
		List selectedList = new ArrayList(selectedRows.length);
		for(int i = 0;i<selectedRows.length;i++) {
			selectedList.add(_tableModel.getObjectAt(selectedRows[i]));
		}
		return selectedList;
	}
	
	
}
