package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags true, false, and only when the event comes from the dialog's first plot button.
 */
class PlotFirstButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotFirstButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == DSSPlottingDialog.firstPlotButton(this.dialog)) {
            this.dialog.plot(true, false);
        }
    }
}
