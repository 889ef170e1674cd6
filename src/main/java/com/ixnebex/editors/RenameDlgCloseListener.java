package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window Listener that notifies the dialog when the user closes it.
 */
class RenameDlgCloseListener extends WindowAdapter
{
    final RenameDlg dlg;

    RenameDlgCloseListener(RenameDlg dlg)
    {
        this.dlg = dlg;
    }

    public void windowClosing(WindowEvent event)
    {
        // Acts only when the closing window is this dialog itself, not some other window.
        if (event.getSource() == dlg)
            dlg.cancelOnWindowClose(event);
    }
}
