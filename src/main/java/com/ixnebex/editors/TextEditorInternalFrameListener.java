/*
 * Only activation does anything here: each activation calls checkOutofDate on the held TextEditor,
 * and the other six InternalFrameListener callbacks are empty.
 */
package com.ixnebex.editors;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Listens for activation of the frame to check for changes.
 */
class TextEditorInternalFrameListener
        implements InternalFrameListener
{
    final TextEditor editor;

    TextEditorInternalFrameListener(TextEditor editor)
    {
        this.editor = editor;
    }

    /**
     * Runs on every activation, not just the first, so the check repeats each time the frame
     * regains focus.
     */
    public void internalFrameActivated(InternalFrameEvent event)
    {
        this.editor.checkOutofDate();
    }

    public void internalFrameClosed(InternalFrameEvent event)
    {
    }

    public void internalFrameClosing(InternalFrameEvent event)
    {
    }

    public void internalFrameDeactivated(InternalFrameEvent event)
    {
    }

    public void internalFrameDeiconified(InternalFrameEvent event)
    {
    }

    public void internalFrameIconified(InternalFrameEvent event)
    {
    }

    public void internalFrameOpened(InternalFrameEvent event)
    {
    }
}
