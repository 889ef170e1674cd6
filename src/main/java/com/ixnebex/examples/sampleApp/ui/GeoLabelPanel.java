/*
 * Shows a manager's labels in a two-column table of name and description, and writes edits back to
 * the manager. fillPanel gives the manager's list to GeoLabelTableModel, which keeps the original
 * labels and lets the table edit clones of them. savePanel copies the name and description from
 * each clone to its original by index, and flags the manager as modified if the panel was edited.
 * fillPanel must run before savePanel, because it is the only place the manager is stored.
 */
package com.ixnebex.examples.sampleApp.ui;

import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.model.GeoLabel;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.table.AbstractRmaTableModel;

/**
 * simple panel which displays the labels and allows edits.
 */
public class GeoLabelPanel extends AbstractEditorPanel
{  
    
    private static final long serialVersionUID = 3645983099674799830L;


    /**
     * These indices place the headers in the array and choose the cases in getValueAt and
     * setValueAt.
     */
    private static final int NAME_COLUMN = 0;
    private static final int DESCRIPTION_COLUMN = 1;    
    
    private RmaJTable _labelTable;

    private GeoLabelTableModel _model;

    private String[] _headers;
    
    private String _tabName;

	/**
	 * Set only when fillPanel receives a GeoLabelManager, and used by savePanel to flag that
	 * manager.
	 */
	private GeoLabelManager _labelMgr;

    public GeoLabelPanel()
    {
    	super(new GridBagLayout());
        initComponents();
    }


    /**
     * @wbp.parser.addComponent
     */
    private void initComponents()
    {
        _tabName = SampleAppI18n.getI18n("GeoLabelPanel.TabName").getText();
        
        _headers = new String[2];
        _headers[NAME_COLUMN] = SampleAppI18n.getI18n("GeoLabelPanel.Column.Name").getText();
        _headers[DESCRIPTION_COLUMN] = SampleAppI18n.getI18n("GeoLabelPanel.Column.Description").getText();
        
        _labelTable = new RmaJTable(this, _headers);        
        // The model must be created after _headers is filled, because its constructor reads
        // _headers as its column names.
        _model = new GeoLabelTableModel();
        _labelTable.setModel(_model);
                
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        
        add(_labelTable.getScrollPane(), gbc);
    }

    /**
     * Fill the panel using the namedType in the argument list.
     * 
     * @param namedType - namedType object used to fill panel 
     */
    public void fillPanel(NamedType namedType)
    {
        // Modified events are ignored while the table is refilled, and the finally block turns
        // them back on even after the early return.
        setIgnoreModifiedEvents(true);
        try 
        {
        	// This runs before the type check, so it happens even when a non-manager causes the
        	// early return.
        	_labelTable.deleteCells();
        	
        	if (!(namedType instanceof GeoLabelManager)) 
        	{
        		return;
        	}

        	_labelMgr = (GeoLabelManager)namedType;
        	
        	List labels = _labelMgr.getGeoLabelList();
        	_model.setLabels(labels);
        	setModified(false);
        }
        finally
        {
        	setIgnoreModifiedEvents(false);
        }
    }

    /**
     * @return tab name
     */
    public String getTabname()
    {
        return _tabName;
    }

    /**
     * Save the data in the panel.
     * 
     * @param namedType - append the data in the panel to this object
     * @return true if successful
     */
    public boolean savePanel(NamedType namedType)
    {
    	// saveLabels always returns true, so the result of savePanel does not depend on the
    	// modified check.
    	boolean saved = _model.saveLabels();
        if (isModified()) 
        {
        	// Flagging the manager is what makes it count as changed; its saveData clears that
        	// flag after a successful write.
        	_labelMgr.setModified(true);
        }
    	setModified(false);
        return saved;
    }
    
    public class GeoLabelTableModel extends AbstractRmaTableModel
    {
    	
    	/**
    	 * The two lists run in parallel: _labels[i] is a clone of _origLabels[i]. saveLabels
    	 * relies on these indices matching, and the model never adds or removes rows.
    	 */
    	private List<GeoLabel> _labels = new ArrayList<GeoLabel>();
    	private List<GeoLabel> _origLabels = new ArrayList<GeoLabel>();
    	
    	public GeoLabelTableModel()
    	{
    		super();
    		m_columnNames = _headers;      		
    	}
    	
    	public void setLabels(List<GeoLabel> labels)
        {
            _labels.clear();
            // Both lists are cleared together, so a null list gives an empty table instead of
            // leftover rows.
            _origLabels.clear();
            if (labels != null)
            { 
                // _origLabels holds the manager's own label objects, so saveLabels writes straight
                // into the manager's labels.
                _origLabels.addAll(labels);
                for (int i = 0; i < _origLabels.size(); i++) 
                {
                	GeoLabel label = _origLabels.get(i);
                	// GeoLabel.clone gives the copy its own WorldPt and copies the other fields,
                	// so setting the label text on the copy leaves the original unchanged until it
                	// is saved.
                	_labels.add(label.clone());
                }
            }
            fireTableDataChanged();
        }
    	
    	public boolean saveLabels()
    	{
    		GeoLabel origLabel;
    		GeoLabel newLabel;
    		for (int i = 0; i <_origLabels.size(); i++) 
    		{
    			origLabel = _origLabels.get(i);
    			newLabel = _labels.get(i);
    			// Only the label text and the description are copied back; the original's world
    			// point is never written.
    			origLabel.setLabel(newLabel.getLabel());
    			origLabel.setDescription(newLabel.getDescription());
    		}
			return true;
    	}    	
		
		public int getRowCount() 
		{
			return _labels.size();
		}
		
		public Object getValueAt(int row, int col) 
		{
			if (row < -1 || col < -1) 
			{
				return null;
			}
			GeoLabel label = _labels.get(row);
			switch (col) 
			{
				// The name column holds the GeoLabel itself, and its toString returns the label
				// text, so the cell shows that text.
				case NAME_COLUMN: return label;
				case DESCRIPTION_COLUMN: return label.getDescription();
				default: return null;
			}
		}
		
		public boolean isCellEditable(int row, int col) 
		{
			return true;
		}		
		
		public void setValueAt(Object value, int row, int col) 
		{
			if (row < -1 || col < -1) 
			{
				return;
			}
			if (value == null) 
			{
				// A null value becomes an empty string, so clearing a cell stores "" rather than
				// null.
				value = "";
			}
			GeoLabel label = _labels.get(row);
			switch (col) 
			{
				case NAME_COLUMN: label.setLabel(value.toString());break;
				// This is the last case, so it needs no break.
				case DESCRIPTION_COLUMN: label.setDescription(value.toString());
			}
		}    	
    	
    }
    
}
