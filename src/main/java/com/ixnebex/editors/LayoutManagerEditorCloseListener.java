package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LayoutManagerEditorCloseListener
extends WindowAdapter {
    final LayoutManagerEditor editor;

    LayoutManagerEditorCloseListener(LayoutManagerEditor editor) {
        this.editor = editor;
    }

    /**
     * Closing the window goes through the editor's close action.
     */
    public void windowClosing(WindowEvent event) {
        this.editor.closeEditorAction();
    }
}
