package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags false, true, and only when the event comes from the dialog's
 * Plot by Parameter button.
 */
class PlotByParameterButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotByParameterButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The source is compared by identity, so this listener acts only when added to that very
        // button; events from any other source are dropped.
        if (actionEvent.getSource() == DSSPlottingDialog.plotByParameterButton(this.dialog)) {
            this.dialog.plot(false, true);
        }
    }
}
