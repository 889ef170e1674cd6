package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window Listener that marks the dialog as canceled when the user closes it.
 */
class ImportManagerCloseListener extends WindowAdapter
{
    final ImportManagerDlg dlg;

    ImportManagerCloseListener(ImportManagerDlg dlg)
    {
        this.dlg = dlg;
    }

    /**
     * Sets only the canceled flag; hiding or disposing is left to the dialog.
     */
    public void windowClosing(WindowEvent event)
    {
        dlg._canceled = true;
    }
}
