/*
 * Forwards each action event to the console window's wordWrapAction, without reading the event's
 * contents.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WordWrapAction implements ActionListener {
    final ConsoleWindow w;

    WordWrapAction(final ConsoleWindow w1) {
        w = w1;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the console window's word-wrap action.
        w.wordWrapAction();
    }
}
