package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags false, false, and only when the event comes from the dialog's second plot
 * button.
 */
class PlotSecondButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotSecondButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == DSSPlottingDialog.secondPlotButton(this.dialog)) {
            this.dialog.plot(false, false);
        }
    }
}
