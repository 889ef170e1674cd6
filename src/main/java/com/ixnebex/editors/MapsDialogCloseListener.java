/*
 * Calls closeDialog on the held MapsDialog whenever an action event arrives, ignoring the event
 * itself.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapsDialogCloseListener
implements ActionListener {
    final MapsDialog dialog;

    MapsDialogCloseListener(MapsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.closeDialog();
    }
}
