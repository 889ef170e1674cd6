/*
 * Sets the caret of the panel's text pane to position 0 when run, discarding any exception thrown.
 */
package com.ixnebex.client.about;

class AboutTcuCaretRunnable implements Runnable {
    final AboutTcuPanel panel;

    AboutTcuCaretRunnable(final AboutTcuPanel panel) {
        this.panel = panel;
    }

    public void run() {
        try {
            AboutTcuPanel.getTextPane(this.panel).setCaretPosition(0);
        }
        catch(Exception e) {}
    }
}
