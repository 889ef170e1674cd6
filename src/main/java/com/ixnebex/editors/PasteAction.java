/*
 * Runnable wrapper whose run calls paste on the DataEditor given at construction.
 */
package com.ixnebex.editors;

class PasteAction
        implements Runnable
{
    final DataEditor editor;

    PasteAction(DataEditor editor)
    {
        this.editor = editor;
    }

    public void run()
    {
        this.editor.paste();
    }
}
