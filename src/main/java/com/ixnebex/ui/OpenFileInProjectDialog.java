package com.ixnebex.ui;

import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerContainer;

import hec.lang.NamedType;
import hec.map.MapObjectInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeNode;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class OpenFileInProjectDialog extends RmaJDialog
{
	private RmaJList _filesList;
// "Show All" and "List of file kinds" are in simple ComboBox for selecting a file filter.	
    private RmaJComboBox _filterCombo;
    private ButtonCmdPanel _cmdPanel;
    private ProjectTreeNode _projectNode;
    private boolean _canceled;
    private String _showAllFilter;

	/**
	 * Constructor
	 */
    public OpenFileInProjectDialog(BrowserFrame browserFrame, ProjectTreeNode node)
    {
        super(browserFrame, true);
        _projectNode = node;
        buildControls();
        fillForm();
        pack();
        setLocationRelativeTo(getParent());
		setVisible(true);
	}

	/**
	 * Method to build the dialog
	 */
    protected void buildControls()
    {
        // set title 
        getContentPane().setLayout(new GridBagLayout());
	    setTitle(BrowserI18n.getI18n("OpenResourceDialog.Title").getText());
	    
        // add controls
        JLabel listLbl = BrowserI18n.getI18n("OpenResourceDialog.ResourceListLabel").createJLabel();
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;	
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        getContentPane().add(listLbl, gbc);

		// create files list
		_filesList = new RmaJList() {
			public String getToolTipText(MouseEvent e) {
				int index = _filesList.locationToIndex(e.getPoint());
				// -1 means the model is empty; for a point below the last row, locationToIndex
				// returns the nearest index.
				if(index == -1)
					return null;
				Object obj = _filesList.getModel().getElementAt(index);
				// if the object has a description, use it
				if(obj instanceof NamedType)
					return ((NamedType)obj).getDescription();
				else
					return null;
			}
		};
	    _filesList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	    // Setting an empty tooltip registers the list with the tooltip manager; without it, the
	    // getToolTipText override is never asked.
	    _filesList.setToolTipText("");
	    
	    gbc.gridy++;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
		getContentPane().add(new JScrollPane(_filesList), gbc);
	
		// filter combo
	    _filterCombo = new RmaJComboBox();
	    gbc.gridy++;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
        getContentPane().add(_filterCombo, gbc);

        // add Ok Cancel buttons
        _cmdPanel = new ButtonCmdPanel(12);
		gbc.gridy++;
	    gbc.anchor = GridBagConstraints.SOUTHWEST;
        getContentPane().add(_cmdPanel, gbc);
        _cmdPanel.addCmdPanelListener(new OpenFileButtonListener(this));
        
        _filterCombo.addActionListener(new OpenFileFilterListener(this));
    }
    
    
    private void fillForm() {
    	// With no project node, both the filter combo and the list stay empty.
    	if(_projectNode == null) {
    		System.out.println("fillForm:no ProjectTreeNode");
    		return;
    	}
    	
    	// create list of filter objects
    	buildFilterList();
    	
    	// populate the list
    	populateFiles(_showAllFilter);
    	
    }
    
    private void populateFiles(String selectedFilter) {
    	RmaListModel allList = new RmaListModel(false);
    	RmaListModel listModel = new RmaListModel(true);
    	boolean isShowAll = false;
    	
   		// if selectedFilter is null, that means show all
    	if(selectedFilter == null)
    		selectedFilter = _showAllFilter;
    	if(selectedFilter.equals(_showAllFilter))
    		isShowAll = true;
    	
		for(int i=0; i<_projectNode.getChildCount(); ++i) {
			TreeNode node = _projectNode.getChildAt(i);

			// add this object if we are showing all or if it's in the selected filter
			boolean match = true;
			if(!isShowAll) {
				// Filters match on the container's display text, so two containers with the same
				// text both match one entry.
				match = (node.toString().equals(selectedFilter));
			}
			if(!match)
				continue;

			if(node instanceof ManagerContainer) {
				List managers = ((ManagerContainer)node).getManagers();
				if(managers != null && managers.size() > 0) {
						listModel.addAll(managers);
				}
			}
			else if(node instanceof MapContainerNode) {
				MapContainerNode mct = (MapContainerNode)node;
			}
		}
		_filesList.setModel(listModel);
    }
    
    /**
     * Create a list of file types in the project for use in the filter combo box.
     * If a container is empty, don't show it in the list.
     */
    protected void buildFilterList()
    {
    	RmaListModel filterListModel = new RmaListModel(false);

    	_showAllFilter = BrowserI18n.getI18n("OpenResourceDialog.ShowAllFilter").getText();
    	filterListModel.addElement(_showAllFilter);
    	
		for(int i=0; i<_projectNode.getChildCount(); ++i) {
			TreeNode node = _projectNode.getChildAt(i);
			if(node instanceof ManagerContainer) {
				ManagerContainer mct = (ManagerContainer)node;
				List managers = mct.getManagers();
				if(managers != null && managers.size() > 0) {
					String s = mct.toString();
					// Duplicate display names collapse into one filter entry.
					if( !filterListModel.contains(s) )
						filterListModel.addElement(s);
				}
			}
			else if(node instanceof MapContainerNode) {
				// A map container is listed only when it has children; a manager container only
				// when it has managers.
				if(node.getChildCount() > 0) {
					String s = node.toString();
					if( !filterListModel.contains(s) )
						filterListModel.addElement(s);
				}
				MapContainerNode mct = (MapContainerNode)node;
			}
		}

		// set the model into the combo
		_filterCombo.setModel(filterListModel);

		//
		// default selection
		//
    	_filterCombo.setSelectedIndex(0);
    }

// This method is called when the filter combo selection changes
protected void filterList()
{
	String filterName = (String)_filterCombo.getSelectedItem();

	// A null selection is possible while the combo model is being replaced.
	if(filterName == null)
		filterName = _showAllFilter;
	populateFiles(filterName);
}


    public boolean isCanceled() { return _canceled; }

    public RmaFile getSelectedFile()
    {
        Object selectedObj = _filesList.getSelectedValue();
        if(selectedObj == null)
            return null;
		if(selectedObj instanceof Manager)
			return ((Manager)selectedObj).getFile();
		else if(selectedObj instanceof MapObjectInterface)
			return ((MapObjectInterface) selectedObj).getMapIdentifier().getFile();
		// Selections that are neither managers nor map objects give no file.
		return null;
    }

    /**
     * Lets the button listener record a cancel.
     */
    static void setCanceled(OpenFileInProjectDialog dialog, boolean canceled) {
        dialog._canceled = canceled;
    }
}
