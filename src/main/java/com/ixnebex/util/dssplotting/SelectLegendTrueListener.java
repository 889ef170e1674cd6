/*
 * Action listener that forwards each action event to the dialog's selectActionLegend with true;
 * the event object is not read.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectLegendTrueListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    SelectLegendTrueListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.selectActionLegend(true);
    }
}
