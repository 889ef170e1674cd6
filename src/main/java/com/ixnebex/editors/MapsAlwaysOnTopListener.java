/*
 * Calls alwaysOnTopAction on the held MapsDialog for every action event, without looking at the
 * event.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapsAlwaysOnTopListener
implements ActionListener {
    final MapsDialog dialog;

    MapsAlwaysOnTopListener(MapsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.alwaysOnTopAction();
    }
}
