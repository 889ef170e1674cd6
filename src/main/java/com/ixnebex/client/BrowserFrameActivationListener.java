/*
 * Keeps three controls of a BrowserFrame enabled only while one of its internal frames is active.
 * Activation turns all three on, and closing or deactivation turns them off again.
 */
package com.ixnebex.client;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class BrowserFrameActivationListener extends InternalFrameAdapter {
    /**
     * Frame whose static control accessors are called on every event; it is set once at
     * construction.
     */
    final BrowserFrame frame;

    BrowserFrameActivationListener(BrowserFrame f) {
        frame = f;
    }

    public void internalFrameActivated(InternalFrameEvent e) {
        BrowserFrame.getFirstFrameControl(frame).setEnabled(true);
        BrowserFrame.getSecondFrameControl(frame).setEnabled(true);
        BrowserFrame.getThirdFrameControl(frame).setEnabled(true);
    }

    public void internalFrameClosing(InternalFrameEvent e) {
        BrowserFrame.getFirstFrameControl(frame).setEnabled(false);
        BrowserFrame.getSecondFrameControl(frame).setEnabled(false);
        BrowserFrame.getThirdFrameControl(frame).setEnabled(false);
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
        BrowserFrame.getFirstFrameControl(frame).setEnabled(false);
        BrowserFrame.getSecondFrameControl(frame).setEnabled(false);
        BrowserFrame.getThirdFrameControl(frame).setEnabled(false);
    }
}
