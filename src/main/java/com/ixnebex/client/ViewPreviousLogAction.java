/*
 * Forwards each action event to the console window's viewPreviousLogAction, without reading the
 * event's contents.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewPreviousLogAction implements ActionListener {
    final ConsoleWindow w;

    ViewPreviousLogAction(final ConsoleWindow w1) {
        w = w1;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the console window's view-previous-log action.
        w.viewPreviousLogAction();
    }
}
