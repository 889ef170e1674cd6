package com.ixnebex.client;

import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

/**
 * Shows the caret's line and column, both counted from 1, in the console window's position field.
 */
class CaretPositionListener implements CaretListener {
    final ConsoleWindow.EditorPanel panel;
    final ConsoleWindow w;

    CaretPositionListener(final ConsoleWindow.EditorPanel panel, final ConsoleWindow w1) {
        this.panel = panel;
        w = w1;
    }

    @Override
    public void caretUpdate(final CaretEvent e) {
        JTextArea area = panel.getTextArea();
        int dot = e.getDot();
        try {
            // The text area counts lines and columns from 0. A caret at offset 12 on the third
            // line, which starts at offset 10, shows as 3:3.
            int line = area.getLineOfOffset(dot);
            int column = dot - area.getLineStartOffset(line);
            ConsoleWindow.getPositionLine(w).setText((line + 1) + ":" + (column + 1));
        } catch (BadLocationException ex) {
            // The caret moved past a text that was changed meanwhile; the next update shows it.
        }
    }
}
