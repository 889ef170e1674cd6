package com.ixnebex.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for the window closing, saves the settings and exits the system
 */
class MainWindowCloseListener extends WindowAdapter
{
    final DataRetrieval retrieval;
    
    MainWindowCloseListener(DataRetrieval r)
    {
        retrieval = r;
    }
    
    /**
     * Settings are saved before exit; System.exit ends the VM, so nothing placed after it would
     * run.
     */
    public void windowClosing(WindowEvent e)
    {    
        retrieval.saveSettings();
        retrieval.setVisible(false);
        
        System.exit(0);        
    }
    
}
