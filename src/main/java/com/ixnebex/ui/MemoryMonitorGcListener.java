/*
 * Asks for garbage collection three times in a row on each action event. Each System.gc call is
 * only a request that the JVM may ignore.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MemoryMonitorGcListener
implements ActionListener
{
    final MemoryMonitorPanel panel;
    
    MemoryMonitorGcListener(MemoryMonitorPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.gc();System.gc();System.gc();        
    }
}
