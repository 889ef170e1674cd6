/*
 * Runnable that gives keyboard focus to the console's text area and moves its caret to the very
 * start.
 */
package com.ixnebex.client;

class ConsoleFocusTask implements Runnable {
    final ConsoleWindow w;

    ConsoleFocusTask(final ConsoleWindow consoleWindow) {
        w = consoleWindow;
    }

    @Override
    public void run() {
        ConsoleWindow.getTextPanel(w).getTextArea().requestFocus();
        ConsoleWindow.getTextPanel(w).getTextArea().setCaretPosition(0);
    }
}
