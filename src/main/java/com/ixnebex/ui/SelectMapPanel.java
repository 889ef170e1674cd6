/*
 * Offers a new-map radio button and an existing-map radio button above a scrollable list of maps.
 * The two radios share one button group and one SelectMapPanelEnableListener. fillForm loads the
 * list, picks the radio that starts out selected and queues focus onto it. The owning dialog
 * queries the selection state and validity. Package-level static accessors hand the private radio
 * and list to other classes in this package.
 */
package com.ixnebex.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import com.ixnebex.client.BrowserI18n;

import rma.swing.JButtonGroup;
import rma.swing.RmaInsets;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class SelectMapPanel extends JPanel
{
    private JRadioButton _newMapRadio;
    private JRadioButton _existingMapRadio;
    private RmaJList _existingMapList;
    
    public SelectMapPanel()
    {
        super(new GridBagLayout());
        buildControls();
    }
    
    protected void buildControls()
    {
        _newMapRadio = BrowserI18n.getI18n("SelectMapDialog.NewMapRadio").createJRadioButton();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.insets = RmaInsets.insets(5, 5, 0, 5);
        add(_newMapRadio, constraints);
        
        _existingMapRadio = BrowserI18n.getI18n("SelectMapDialog.ExistingMapRadio").createJRadioButton();
        constraints.gridy++;
        add(_existingMapRadio, constraints);
        
        _existingMapList = new RmaJList()
        {
            public Dimension getPreferredScrollableViewportSize()
            {
                Dimension dim = super.getPreferredScrollableViewportSize();
                dim.height = 200;
                // Fixes the list viewport at 200 by 200 pixels, whatever the list holds.
                dim.width= 200;
                return dim;
            }
        };
        constraints.gridy++;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        add(new JScrollPane(_existingMapList), constraints);
        
        JButtonGroup buttonGroup = new JButtonGroup();
        buttonGroup.add(_newMapRadio);
        buttonGroup.add(_existingMapRadio);
        
        SelectMapPanelEnableListener enableButtonListener = 
            new SelectMapPanelEnableListener(this);
        // Both radios notify the same listener, so every change of choice goes through one
        // handler.
        _newMapRadio.addActionListener(enableButtonListener);
        _existingMapRadio.addActionListener(enableButtonListener);      
    }
    
    public int getMapCount()
    {
        return _existingMapList.getModel().getSize();
    }
    
    public void selectNewMap()
    {
        // doClick(0) selects the radio and fires its action listeners with no press delay, so the
        // enable listener reacts as if the user had clicked.
        _newMapRadio.doClick(0);                   
    }
    
    public boolean isNewMapSelected()
    {
        return _newMapRadio.isSelected();
    }
    
    public boolean isExistingMapSelected()
    {
        return _existingMapRadio.isSelected();
    }
    
    /**
     * A new map is always valid, an existing map is valid only when a list item is selected, and
     * with neither radio selected the form is invalid.
     */
    public boolean isValidForm()
    {
        if (isNewMapSelected())
        {
            return true;
        }
        else if (isExistingMapSelected())
        {
            return getSelectedMap() != null;
        }
        return false;
    }
    
    public Object getSelectedMap()
    {
        return _existingMapList.getSelectedValue();
    }
   
    public Object[] getSelectedMaps()
    {
        return _existingMapList.getSelectedValues();
    }
    
    public void fillForm(List mapList)
    {
        // A fresh model replaces the old one on each call, so any earlier list selection is lost.
        RmaListModel model = new RmaListModel(true, mapList);                
        _existingMapList.setModel(model);
        
        final JRadioButton defaultButton;
        // With exactly one map, the existing-map radio and that single entry are preselected. A
        // list of three maps instead falls to the final branch, which preselects the new-map radio
        // and leaves the list unselected.
        if (model.size() == 1)
        {
            _existingMapRadio.doClick(0);
            _existingMapList.setSelectedIndex(0);
            defaultButton = _existingMapRadio;
            _existingMapRadio.setEnabled(true);
        }
        else if (model.size() < 0)
        {
            defaultButton = _newMapRadio;
            _existingMapRadio.setEnabled(false);
        }
        else
        {
            _newMapRadio.doClick(0);   
            defaultButton = _newMapRadio;
            _existingMapRadio.setEnabled(true);
        }  
        
        // Focus is requested later on the event thread, so it happens after the current event's
        // selection work has been processed.
        SwingUtilities.invokeLater(new SelectMapPanelFocusRunnable(this, defaultButton));        
    }
    
    /**
     * The radio and the list are private, so these package-private static accessors give other
     * classes in this package access to them.
     */
    static JRadioButton getExistingMapRadio(SelectMapPanel panel)
    {
        return panel._existingMapRadio;
    }
    
    static RmaJList getExistingMapList(SelectMapPanel panel)
    {
        return panel._existingMapList;
    }
}
