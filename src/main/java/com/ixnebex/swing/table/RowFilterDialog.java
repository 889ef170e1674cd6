package com.ixnebex.swing.table;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;

import rma.swing.table.TableRowFilterDialog;

/**
 * Thin subclass that exposes the base filter dialog under this package; it adds no behaviour of
 * its own.
 */
public class RowFilterDialog extends TableRowFilterDialog {
    /**
     * 
     * @param parent Parent dialog
     * @param table Table that must be filtered.
     * @param title Title
     */
    public RowFilterDialog(JDialog parent, JTable table, String title) {
        super(parent, table, title);
    }

    /**
     * 
     * @param parent Parent frame
     * @param table Table that must be filtered.
     * @param title Title
     */    
    public RowFilterDialog(JFrame parent, JTable table, String title) {
        super(parent, table, title);
    }
}
