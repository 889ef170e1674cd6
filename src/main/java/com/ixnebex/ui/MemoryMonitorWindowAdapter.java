/*
 * Ties the memory panel's surf to its window. Surf starts when the window opens or is restored and
 * stops when the window is minimized or closed, so it does not run while the window is out of
 * sight.
 */
package com.ixnebex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MemoryMonitorWindowAdapter
extends WindowAdapter
{
    final MemoryMonitorWindow window; 
    
    MemoryMonitorWindowAdapter(MemoryMonitorWindow window) {
        super();
        this.window = window;
    }

    public void windowClosing(WindowEvent e)
    {
        // Surf is stopped first because hiding the window sends no iconify event.
        MemoryMonitorWindow.getPanel(window).surf.stop();
        // The window is not system closable, so the close box hides it here.
        window.setVisible(false);
    }

    public void windowDeiconified(WindowEvent e)
    {
        MemoryMonitorWindow.getPanel(window).surf.start();
    }

    public void windowOpened(WindowEvent e)
    {
        MemoryMonitorWindow.getPanel(window).surf.start();
    }

    public void windowIconified(WindowEvent e)
    {
        MemoryMonitorWindow.getPanel(window).surf.stop();
    }
}
