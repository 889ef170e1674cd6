/*
 * Builds a non-editable dialog showing the current display unit system, a parameter table with
 * scale factors, and the display time zone, with a command panel at the bottom. The constructor
 * lays out the components, registers listeners, loads the current values from the display
 * services, then sizes and centres the window. This order matters because the listeners and the
 * loader use fields that buildLayout creates.
 */
package com.ixnebex.util;

import hec.data.Units;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.TimeZone;

import javax.swing.JLabel;

import rma.services.ServiceLookup;
import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;

public class UnitsTzInfoDialog extends RmaJDialog
{
    private RmaJTextField _unitsFld;
    private RmaJTextField _tzFld;
    private RmaJTable _paramTable;
    private ButtonCmdPanel _cmdPanel;
    
    /**
     * Layout must come first because addListeners and loadCurrentSettings touch _cmdPanel, _tzFld
     * and _unitsFld, which are null until buildLayout runs. Packing happens last so the window is
     * sized to its filled content.
     */
    public UnitsTzInfoDialog(Frame parent)
    {
        super(parent,false);
        buildLayout();
        addListeners();
        loadCurrentSettings();
        pack();
        setLocationRelativeTo(getParent());
    }
    
    private void buildLayout()
    {
        setTitle("Units & Timezone");
        getContentPane().setLayout(new GridBagLayout());
        
        JLabel label = new JLabel("Display Unit System:");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(label,c);

        _unitsFld = new RmaJTextField();
        _unitsFld.setEditable(false);
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_unitsFld, c);
        
        String [] colNames = {"Parameter", "Scale Factor"};
        // The anonymous table rejects every edit and asks for a viewport exactly five rows tall.
        _paramTable = new RmaJTable(this, colNames)      
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
            
            public Dimension getPreferredScrollableViewportSize()
            {
                Dimension dim = super.getPreferredScrollableViewportSize();
                // With a row height of 16 pixels, the preferred viewport height becomes 80,
                // whatever the row count.
                dim.height = getRowHeight() * 5;
                return dim;
            }
        };   
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1;
        c.weighty = 1;
        // The table spans both columns and has weighty 1, so it takes any extra vertical space.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_paramTable.getScrollPane(), c);
        
        label = new JLabel("Display Timezone:");
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        // gridwidth is reset to 1 because the constraints object is reused from the table row.
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(label, c);
        
        
        _tzFld = new RmaJTextField();
        _tzFld.setEditable(false);
        c.gridx = 1;
        c.gridy = 2;
        c.weightx = 1;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_tzFld, c);
        
        
        _cmdPanel = new ButtonCmdPanel(256);
        c.gridx = 0;
        // Grid row 10 places the panel below rows 0 to 2; GridBagLayout gives the empty rows
        // between them no height.
        c.gridy = 10;
        c.weightx = 1;
        c.weighty = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5555;
        getContentPane().add(_cmdPanel, c);
        
        
        _paramTable.deleteCells();

        
    }
    
    private void addListeners()
    {
        // The dialog, wrapped in a UnitsDialogComponent, is registered with the units display
        // service.
        ServiceLookup.getUnitsDisplayService().addUnitsComponent(
                new UnitsDialogComponent(this));

        // The close listener receives this dialog, so it can act on it when the command panel
        // fires.
        _cmdPanel.addCmdPanelListener(new CloseButtonListener(this));
    }
    
    private void loadCurrentSettings()
    {
        TimeZone tz = ServiceLookup.getTimeZoneDisplayService().getTimeZone();
        // A null time zone leaves the field empty.
        if (tz != null)
        {
            _tzFld.setText(tz.toString());
        }
        
        // The service gives a units system ID, which is converted to its display string here.
        String units = 
            Units.getUnitsStringForUnitsId(ServiceLookup.getUnitsDisplayService().getDisplayUnitsSystem());
        _unitsFld.setText(units);
    }

    /**
     * A static package-level accessor lets other classes in the package reach the private table
     * through a dialog instance.
     */
    static RmaJTable getParamTable(UnitsTzInfoDialog dialog)
    {
        return dialog._paramTable;
    }

}
