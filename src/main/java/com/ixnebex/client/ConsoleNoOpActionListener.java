/*
 * Action listener whose handler ignores every event, for places that need a listener but want no
 * response.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* An action listener that does nothing.
 */
class ConsoleNoOpActionListener implements ActionListener {
    final ConsoleWindow w;

    ConsoleNoOpActionListener(final ConsoleWindow w1) {
        w = w1;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
    }
}
