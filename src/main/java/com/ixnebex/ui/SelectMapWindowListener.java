/*
 * Treats closing the window as a cancel: the dialog's canceled flag is set first, then the dialog
 * is hidden.
 */
package com.ixnebex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectMapWindowListener
        extends WindowAdapter
{
    final SelectMapDialog dialog;

    SelectMapWindowListener(SelectMapDialog dialog) {
        super();

        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog._canceled = true;
        dialog.setVisible(false);
    }
}
