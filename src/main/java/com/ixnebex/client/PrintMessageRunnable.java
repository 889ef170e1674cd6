package com.ixnebex.client;

/**
 * Prints a message in the console's text on the event thread.
 */
class PrintMessageRunnable implements Runnable {
    final ConsoleWindow.EditorPanel panel;
    final String message;

    PrintMessageRunnable(final ConsoleWindow.EditorPanel panel, final String message) {
        this.panel = panel;
        this.message = message;
    }

    @Override
    public void run() {
        // Panel and message are fixed at creation, so the run prints exactly what was passed.
        panel.printMessage(message);
    }
}
