/*
 * Print stream for the console that also queues a ConsoleErrorReporter on the event thread for
 * each println(String) line containing "Error: " or "Exception: ". Only this println overload is
 * checked.
 */
package com.ixnebex.client;

import java.awt.EventQueue;
import java.io.OutputStream;
import java.io.PrintStream;

class ConsolePrintStream extends PrintStream {
    final Console console;

    ConsolePrintStream(Console console2, OutputStream os, boolean flush) {
        super(os, flush);
        console = console2;
    }

    public void println(String s) {
        if (s != null && (s.contains("Error: ") || s.contains("Exception: "))) {
            EventQueue.invokeLater(new ConsoleErrorReporter(this, s));
        }
        super.println(s);
    }
}
