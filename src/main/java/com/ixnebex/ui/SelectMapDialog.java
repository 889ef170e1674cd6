/*
 * Asks whether to create a new map schematic or open existing ones, placing a SelectMapPanel above
 * a command-button panel. The constructor only builds, packs and positions the dialog. A caller
 * must then call fillForm, which loads the map list from the browser frame. It shows the dialog
 * only when maps exist; otherwise it selects the new-map option without showing anything.
 * Afterwards the caller reads isCanceled, isNewMapSelected and getSelectedMapSchematic.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.MapSchematic;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.WindowConstants;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class SelectMapDialog extends RmaJDialog 
{
    protected SelectMapPanel _selectMapPanel;
    private ButtonCmdPanel _cmdPanel;
    protected boolean _canceled;
    
    public SelectMapDialog(Frame owner)
    {
        super(owner, true);
        buildControls();
        
        // Packing before positioning lets setLocationRelativeTo centre the dialog at its final
        // size.
        pack();
        addListeners();
        
        setResizable(ConfigurationProperties.getBoolean("SelectMapDialog.resizable"));
               
        // Position dialog relative to parent.
        setLocationRelativeTo(getParent());
    }

    /**
     * Create all of the GUI components
     */    
    protected void buildControls()
    {
        // The close box does nothing by itself, so closing the window is handled only by the
        // window listener added in addListeners.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        setTitle(BrowserI18n.getI18n("SelectMapDialog.Title").getText());
        
        _selectMapPanel = new SelectMapPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = RmaInsets.insets(5, 5, 0, 5);        
        getContentPane().add(_selectMapPanel, constraints);
        
        _cmdPanel = new ButtonCmdPanel(12);
        constraints.gridy++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        getContentPane().add(_cmdPanel, constraints);
    }

    protected void addListeners()
    {
        _cmdPanel.addCmdPanelListener(new SelectMapButtonListener(this));
        addWindowListener(new SelectMapWindowListener(this));
    }
    
    protected boolean isValidForm()
    {
        return _selectMapPanel.isValidForm();        
    }
    
    public boolean isCanceled()
    {
        return _canceled;       
    }
    
    public MapSchematic[] getSelectedMapSchematic()
    {
        if(_selectMapPanel.isExistingMapSelected())
        {
            Object[] selections = _selectMapPanel.getSelectedMaps();
            MapSchematic[] selectedMapSchematics = new MapSchematic[selections.length];
            // Copying into a MapSchematic array requires every selected list value to be a
            // MapSchematic; any other type makes arraycopy throw ArrayStoreException.
            System.arraycopy(selections, 0, selectedMapSchematics, 0, selectedMapSchematics.length);
            return selectedMapSchematics;            
        }
        
        // A null result means the existing-map radio is not selected, which is different from a
        // selection that is merely empty.
        return null;
    }
    
    public boolean isNewMapSelected()
    {
        return _selectMapPanel.isNewMapSelected();
    }
    
    public void fillForm()
    {
        List mapList = Browser.getBrowserFrame().getMapSchematicList();
        _selectMapPanel.fillForm(mapList);
        
        decideToSetVisible();
    }
    
    protected void decideToSetVisible()
    {
        // With no maps the dialog stays hidden, and selecting the new-map radio still lets
        // isNewMapSelected report true to the caller.
        if (_selectMapPanel.getMapCount() == 0)
        {
            _selectMapPanel.selectNewMap();
        }
        else
        {
            setVisible(true);            
        }
    }
}
