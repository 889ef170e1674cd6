/*
 * A read-only properties page listing every RmaFile held in the map from RmaFile.getAllFiles,
 * together with its lock state. Each fillPanel call clears the table and rebuilds it from that
 * map. The project argument is not consulted, and savePanel writes nothing.
 */
package com.ixnebex.ui;

import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;

/**
 *  GUI representation for listing files. 
 */
public class FileInfoPage extends PropertiesPage 
{
    private RmaJTable _fileTable;
    
    /**
     * Creates the file list page. The command manager is not used.
     * @param cmdMgr
     */
    public FileInfoPage(CommandManager cmdMgr)
    {
        super(new GridBagLayout());
        buildControls();
    }
    
    protected void buildControls()
    {
        final String[] columnNames = {"File", "Locked"};
        _fileTable = new RmaJTable(this, columnNames);
        // Because the table is not editable, the check box in column 1 only displays the lock
        // flag.
        _fileTable.setEditable(false);
        _fileTable.setCheckBoxCellEditor(1);

        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        add(_fileTable.getScrollPane(), gbc);
    }
    
    /**
     * Fill this panel with data
     */
    public void fillPanel(Project project)
    {
        _fileTable.deleteCells();
        // Keys are cast to String and values to SoftReference holding an RmaFile.
        Map files = RmaFile.getAllFiles();
        
        for ( Iterator iter = files.keySet().iterator(); iter.hasNext(); )
        {
            String key = (String)iter.next();
            SoftReference ref = (SoftReference)files.get(key);
            RmaFile file = (RmaFile)ref.get();
            // A null referent means the garbage collector cleared the file, so its entry is
            // removed from the map through the iterator; for standard Java maps, removing it
            // directly during the loop would throw ConcurrentModificationException.
            if ( file == null )
            {
                iter.remove();
                continue;
            }
            Vector row = new Vector(2);
            // Column 0 holds the RmaFile object itself, and rows follow the map's key iteration
            // order.
            row.add(file);
            row.add(Boolean.valueOf(file.isLocked()));
            _fileTable.appendRow(row);
            
        }
    }
    
    /**
     * Nothing to save.
     * @return true
     */
    public boolean  savePanel(Project p)
    {
        return true;
    }
    
    /**
     * @return name of the tab used in the properties GUI
     */
    public String getTabName()
    {
        // Unlike pages that take their names from BrowserI18n, this tab title is a fixed string.
        return "Files";
    }

}
