package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags true, false, and only when the event comes from the dialog's
 * Plot by Station button.
 */
class PlotByStationButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotByStationButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The source is compared by identity, so this listener acts only when added to that very
        // button; events from any other source are dropped.
        if (actionEvent.getSource() == DSSPlottingDialog.plotByStationButton(this.dialog)) {
            this.dialog.plot(true, false);
        }
    }
}
