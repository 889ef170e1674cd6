/*
 * Closing this window ends the whole JVM with status 0. Minimizing stops the panel's surf and
 * restoring starts it again. The opened event is not handled here.
 */
package com.ixnebex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MemoryMonitorWindowListener
        extends WindowAdapter
{
    final MemoryMonitorPanel panel;

    MemoryMonitorWindowListener(MemoryMonitorPanel panel) {
        super();
        this.panel = panel;
    }

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }

    public void windowDeiconified(WindowEvent e) {
        panel.surf.start();
    }

    public void windowIconified(WindowEvent e) {
        panel.surf.stop();
    }
}
