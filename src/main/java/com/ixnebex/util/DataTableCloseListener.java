package com.ixnebex.util;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

/**
 * Hides the data table when a command panel button is pressed
 */
class DataTableCloseListener implements ButtonCmdPanelListener
{
    final DataRetrieval.DataTable table;
    
    DataTableCloseListener(DataRetrieval.DataTable t)    
    {
        table = t;
    }
    
    /**
     * Any button hides the table; unlike the class location listener, the event id is not checked.
     */
    public void buttonCmdActionPerformed(ActionEvent e)
    {
        table.setVisible(false);
    }
}
