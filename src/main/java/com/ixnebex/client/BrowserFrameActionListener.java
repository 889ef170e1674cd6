/*
 * Routes every action event to the static BrowserFrame.handleAction, passing the frame given at
 * construction along with the event itself.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserFrameActionListener implements ActionListener {
    final BrowserFrame frame;

    BrowserFrameActionListener(final BrowserFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        BrowserFrame.handleAction(this.frame, actionEvent);
    }
}
