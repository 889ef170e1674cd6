package com.ixnebex.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a data retrieval when the action is performed
 */
class DataRetrievalRetrieveListener implements ActionListener
{
    final DataRetrieval retrieval;
    
    DataRetrievalRetrieveListener(DataRetrieval r)
    {
        retrieval = r;
    }

    /**
     * Any action event, whatever its source or command, starts a retrieval.
     */
    public void actionPerformed(ActionEvent e)
    {
        retrieval.retrieve();
    }
}
