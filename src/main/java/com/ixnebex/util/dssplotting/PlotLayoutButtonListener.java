/*
 * Button command panel listener that maps the event's ID to an accept or cancel call on the layout
 * dialog.
 */
package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class PlotLayoutButtonListener
implements ButtonCmdPanelListener {
    final PlotLayoutDialog dialog;

    PlotLayoutButtonListener(PlotLayoutDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent actionEvent) {
        // ID 8 accepts and ID 4 cancels through the dialog's static helpers; any other ID matches
        // no case and does nothing.
        switch (actionEvent.getID()) {
            case 8: {
                PlotLayoutDialog.acceptDialog(this.dialog);
                break;
            }
            case 4: {
                PlotLayoutDialog.cancelDialog(this.dialog);
                break;
            }
        }
    }
}
