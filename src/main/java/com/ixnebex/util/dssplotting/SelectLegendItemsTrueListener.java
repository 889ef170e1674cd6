package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's selectLegendItems with true; all handling stays in
 * the dialog.
 */
class SelectLegendItemsTrueListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    SelectLegendItemsTrueListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The event is never inspected, so any component this listener is added to triggers the
        // same call.
        this.dialog.selectLegendItems(true);
    }
}
