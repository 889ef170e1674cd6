/*
 * Runnable wrapper whose run calls cut on the DataEditor given at construction.
 */
package com.ixnebex.editors;

class CutAction
        implements Runnable
{
    final DataEditor editor;

    CutAction(DataEditor editor)
    {
        this.editor = editor;
    }

    public void run()
    {
        this.editor.cut();
    }
}
