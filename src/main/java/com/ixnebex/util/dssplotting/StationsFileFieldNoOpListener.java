/*
 * Action listener that keeps a reference to the dialog but has an empty handler, so every action
 * it receives changes nothing.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StationsFileFieldNoOpListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    StationsFileFieldNoOpListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    }
}
