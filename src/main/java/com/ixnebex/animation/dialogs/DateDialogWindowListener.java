/*
 * Ties the date slider dialog's window lifecycle to playback. Closing the window stops play and
 * disposes the dialog, and the closed event that disposal raises then notifies listeners and stops
 * play again.
 */
package com.ixnebex.animation.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DateDialogWindowListener extends WindowAdapter {

    DateDialogWindowListener(AbstractDateSliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        dialog.notifyListenersDialogClosed();
        dialog.stopPlay();
    }

    @Override
    public void windowClosing(WindowEvent e) {
        super.windowClosing(e);
        dialog.stopPlay();
        dialog.dispose();
    }
    private final AbstractDateSliderDialog dialog;
}
