/*
 * Runnable wrapper whose run calls copy on the DataEditor given at construction.
 */
package com.ixnebex.editors;

class CopyAction
        implements Runnable
{
    final DataEditor editor;

    CopyAction(DataEditor editor)
    {
        this.editor = editor;
    }

    public void run()
    {
        this.editor.copy();
    }
}
