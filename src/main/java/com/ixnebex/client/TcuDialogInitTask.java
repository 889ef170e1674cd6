/*
 * Sets the caret of the dialog's TCU text to position 0 when run, silently discarding any
 * exception.
 */
package com.ixnebex.client;

class TcuDialogInitTask implements Runnable {
    final TcuDialog dialog;

    TcuDialogInitTask(final TcuDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            TcuDialog.getTcuText(this.dialog).setCaretPosition(0);
        }
        catch(Exception e) {}
    }
}
