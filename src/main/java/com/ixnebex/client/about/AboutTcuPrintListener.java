/*
 * Forwards each action event to printTcuAction on the panel given at construction; the event's
 * details are not used.
 */
package com.ixnebex.client.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutTcuPrintListener implements ActionListener {
    final AboutTcuPanel panel;

    AboutTcuPrintListener(final AboutTcuPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.panel.printTcuAction();
    }
}
