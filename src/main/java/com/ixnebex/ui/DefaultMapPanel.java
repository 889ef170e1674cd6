package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;
import com.ixnebex.swing.table.UndoableTableModel;

import hec.map.MapObjectInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Vector;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.table.RmaTableModelInterface;

/**
 *  GUI for viewing and setting the project's default maps.
 */
public class DefaultMapPanel extends PropertiesPage
{
    private RmaJTable _mapsTable;

    /**
     * Default maps require a CommandManager to create an undoable table in the GUI.
     * @param cmdMgr
     */
    public DefaultMapPanel(CommandManager cmdMgr)
    {
        super(new GridBagLayout());
        setCommandManager(cmdMgr);
        buildControls();
    }
    
    protected void buildControls()
    {
        String[] columnNames = new String[2];
        columnNames[0] = BrowserI18n.getI18n("DefaultMapPanel.TableHeader1").getText();
        columnNames[1] = BrowserI18n.getI18n("DefaultMapPanel.TableHeader2").getText();
        // The viewport height is fixed at 100 pixels, so the table opens about that tall and
        // scrolls beyond it while keeping its width.
        _mapsTable = new RmaJTable(this, columnNames){
            public Dimension getPreferredScrollableViewportSize()
            {
                Dimension retval=  super.getPreferredScrollableViewportSize();
                retval.height = 100;
                return retval;
            }
        };
        
        // Wrapping the table's own model routes cell edits through the command manager so they can
        // be undone; this needs the manager set in the constructor first.
        UndoableTableModel utm = 
            new UndoableTableModel((RmaTableModelInterface)_mapsTable.getModel(), getCommandManager());
        _mapsTable.setModel(utm);
        // Column 0 is the default-map check box and the only editable column; column 1 holds the
        // map item and is read-only, and rows cannot be added or removed.
        _mapsTable.setCheckBoxCellEditor(0);
        _mapsTable.setColumnEnabled(false, 1);
        _mapsTable.setAddRemoveEnabled(false);
        _mapsTable.removePopupMenuSumOptions();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = RmaInsets.insets(5, 5, 5, 5);
        add(_mapsTable.getScrollPane(), gbc);
    }
    
    /**
     * Fill a panel with the currently selected projects data.
     * @param p Project who's data is supplied
     */
    public void fillPanel(Project p)
    {
        List maps = p.getMaps();
        //fill the panel with input data
        _mapsTable.deleteCells();
        for ( int imap = 0; imap < maps.size(); ++imap )
        {
            Vector row = new Vector(2);
            final MapObjectInterface mi = (MapObjectInterface)maps.get(imap);
            // Row layout is fixed: index 0 is the Boolean flag and index 1 the MapTableItem, which
            // savePanel reads back by position.
            row.add( mi.getMapIdentifier().isDefaultMap() == true? Boolean.TRUE: Boolean.FALSE);
            row.add( new MapObjectWrapper(this, mi));
            _mapsTable.appendRow(row);
            
        }
        // Read-only projects lock the table after it is filled, but an editable project never
        // turns editing back on here.
        if ( p.isReadOnly() )
            _mapsTable.setEditable(false);
    }
    
    /**
     * Save the default map flags into the project's maps.
     * @param p Project to be modified
     * @return true
     */
    public boolean savePanel(Project p)
    {
        for ( int irow = 0; irow < _mapsTable.getRowCount(); ++irow )
        {
            MapObjectWrapper obj = (MapObjectWrapper)_mapsTable.getValueAt(irow, 1);
            // The flag is recovered through toString(), so only a value whose text is exactly
            // "true" counts; anything else clears the default.
            obj.mapObject.getMapIdentifier().setDefaultMap("true".equals(_mapsTable.getValueAt(irow, 0).toString()));
        }
        return true;
    }

    /**
     * @return name of the tab used in the properties GUI
     */
    public String getTabName()
    {
        return BrowserI18n.getI18n("DefaultMapPanel.Name").getText();
    }
}
