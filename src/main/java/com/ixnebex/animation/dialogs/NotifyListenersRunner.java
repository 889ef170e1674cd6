/*
 * Unless notification is suppressed for the dialog, refreshes the current label and then passes
 * the selected date and slider value to every registered DateProgressListener.
 */
package com.ixnebex.animation.dialogs;

import com.ixnebex.animation.dates.DateProgressListener;

import java.util.EventListener;

class NotifyListenersRunner implements Runnable {

    public NotifyListenersRunner(AbstractDateSliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (AbstractDateSliderDialog.isNotifySuppressed(dialog)) {
            return;
        }
        if (dialog._debug) {
            System.out.println("NotifyRunner.run()");
        }
        dialog.updateCurrentLabelAction();
        EventListener[] ar =
                AbstractDateSliderDialog.getListenerList(dialog).getListeners(
                DateProgressListener.class);

        // The slider value is read once, so every listener receives the same number, while the
        // date is fetched again for each listener.
        int value = dialog.getSlider().getValue();
        if (dialog._debug) {
            System.out.println(
                    "notifyListeners:"
                    + dialog.getSelectedDate()
                    + " " + value);
        }
        // Walks the listener array from its last element to its first.
        for (int i = ar.length - 1; i >= 0; --i) {
            ((DateProgressListener) ar[i]).dateChanged(
                    dialog.getSelectedDate(), value);
        }
    }
    private final AbstractDateSliderDialog dialog;
}
