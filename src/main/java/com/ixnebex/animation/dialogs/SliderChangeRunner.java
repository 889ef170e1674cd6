/*
 * Holds one slider ChangeEvent and, when run, hands it to processSliderChange for its dialog,
 * always with changed set to true.
 */
package com.ixnebex.animation.dialogs;

import javax.swing.event.ChangeEvent;

class SliderChangeRunner implements Runnable {

    SliderChangeRunner(AbstractDateSliderDialog dialog, ChangeEvent e) {
        this.dialog = dialog;
        this.e = e;
    }

    @Override
    public void run() {
        boolean changed = true;
        AbstractDateSliderDialog.processSliderChange(dialog, e, changed);
    }
    private final ChangeEvent e;
    private final AbstractDateSliderDialog dialog;
}
