package com.ixnebex.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close box of the console window closes it through its close action.
 */
class ConsoleWindowCloseListener extends WindowAdapter {
    final ConsoleWindow w;

    ConsoleWindowCloseListener(final ConsoleWindow w1) {
        w = w1;
    }

    @Override
    public void windowClosing(final WindowEvent e) {
        // Closing goes through the window's own close action, not plain hiding or disposing.
        w.closeAction();
    }
}
