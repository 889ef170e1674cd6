/*
 * When the dialog is closing, runs closeAction on the editor panel that
 * TextEditorDialog.getEditorPanel returns for the held dialog.
 */
package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TextEditorDialogCloseListener extends WindowAdapter
{
    final TextEditorDialog dialog;

    TextEditorDialogCloseListener(TextEditorDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent event)
    {
        TextEditorDialog.getEditorPanel(dialog).closeAction();
    }
}
