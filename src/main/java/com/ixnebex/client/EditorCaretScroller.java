/*
 * Scrolls a console editor panel's text area so the character at offset length-1 is visible. The
 * length must be set with setLength before run.
 */
package com.ixnebex.client;

import javax.swing.text.BadLocationException;

class EditorCaretScroller implements Runnable {
    final ConsoleWindow.EditorPanel panel;
    private int length;

    EditorCaretScroller(ConsoleWindow.EditorPanel ep) {
        panel = ep;
    }

    public void setLength(int len) {
        this.length = len;
    }

    public void run() {
        try {
            panel.getTextArea().scrollRectToVisible(
                    panel.getTextArea().modelToView(length - 1));
        } catch (BadLocationException ex) {
        }

    }
}
