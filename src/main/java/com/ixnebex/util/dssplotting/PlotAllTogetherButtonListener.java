package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plots with flags false, false, and only when the event comes from the dialog's
 * Plot All Together button.
 */
class PlotAllTogetherButtonListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    PlotAllTogetherButtonListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The source is compared by identity, so this listener acts only when added to that very
        // button; events from any other source are dropped.
        if (actionEvent.getSource() == DSSPlottingDialog.plotAllTogetherButton(this.dialog)) {
            this.dialog.plot(false, false);
        }
    }
}
