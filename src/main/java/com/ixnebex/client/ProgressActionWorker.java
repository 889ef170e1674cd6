/*
 * Runs a Swing action off the event thread through SwingWorker, calling actionPerformed with a
 * null event. It then hides the frame's progress display once the action returns.
 */
package com.ixnebex.client;

import javax.swing.AbstractAction;
import javax.swing.SwingWorker;

class ProgressActionWorker extends SwingWorker {
    final AbstractAction action;
    final BrowserFrame frame;

    ProgressActionWorker(final BrowserFrame frame, final AbstractAction action) {
        super();
        this.frame = frame;
        this.action = action;
    }

    protected Object doInBackground() throws Exception {
        this.action.actionPerformed(null);
                    this.frame.setProgressVisible(false);
        return null;
    }
}
