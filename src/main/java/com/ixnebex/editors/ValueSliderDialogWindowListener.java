/*
 * Stops playback on both the closing and the closed window events; only the closed event also
 * tells the dialog to notify its listeners, before playback stops.
 */
package com.ixnebex.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ValueSliderDialogWindowListener
        extends WindowAdapter
{
    final ValueSliderDialog dialog;

    ValueSliderDialogWindowListener(ValueSliderDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent event)
    {
        this.dialog.notifyListenersDialogClosed();
        this.dialog.stopPlay();
    }

    public void windowClosing(WindowEvent event)
    {
        super.windowClosing(event);
        this.dialog.stopPlay();
    }
}
