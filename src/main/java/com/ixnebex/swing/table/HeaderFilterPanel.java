package com.ixnebex.swing.table;

import javax.swing.JTable;

import rma.swing.table.TableHeaderFilterPanel;

/**
 * Thin subclass of the header filter panel; the defaults string is passed through unchanged.
 */
public class HeaderFilterPanel extends TableHeaderFilterPanel{
    
    /**
     * 
     * @param table Table that must be filtered.
     */
    public HeaderFilterPanel(JTable table, String defaults) {
        super(table, defaults);
    }
}
