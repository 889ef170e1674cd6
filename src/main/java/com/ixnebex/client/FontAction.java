/*
 * Routes the console window's Font command to its fontAction, with this listener holding only the
 * window.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontAction implements ActionListener {
    final ConsoleWindow w;

    FontAction(final ConsoleWindow w1) {
        w = w1;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the console window's font action.
        w.fontAction();
    }
}
