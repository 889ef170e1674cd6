/*
 * When the window is closing, calls close on the panel that ExcelDialog.getExcelPanel returns for
 * the held dialog.
 */
package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExcelDialogCloseListener
extends WindowAdapter {
    final ExcelDialog dialog;

    ExcelDialogCloseListener(ExcelDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent event) {
        ExcelDialog.getExcelPanel(this.dialog).close();
    }

}
