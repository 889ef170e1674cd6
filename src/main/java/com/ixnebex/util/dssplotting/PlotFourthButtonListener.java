package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags false, true, and only when the event comes from the dialog's fourth plot
 * button.
 */
class PlotFourthButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotFourthButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == DSSPlottingDialog.fourthPlotButton(this.dialog)) {
            this.dialog.plot(false, true);
        }
    }
}
