/*
 * When the frame is closing, runs closeAction on the editor panel that
 * TextEditorFrame.getEditorPanel returns for the held frame.
 */
package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TextEditorFrameCloseListener extends WindowAdapter
{
    final TextEditorFrame frame;

    TextEditorFrameCloseListener(TextEditorFrame frame)
    {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent event)
    {
        TextEditorFrame.getEditorPanel(frame).closeAction();
    }
}
