package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags true, true, and only when the event comes from the dialog's Plot Each button.
 */
class PlotEachButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotEachButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The source is compared by identity, so this listener acts only when added to that very
        // button; other sources are dropped.
        if (actionEvent.getSource() == DSSPlottingDialog.plotEachButton(this.dialog)) {
            this.dialog.plot(true, true);
        }
    }
}
