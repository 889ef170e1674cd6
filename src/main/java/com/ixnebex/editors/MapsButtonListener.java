/*
 * Maps button command IDs to dialog actions: IDs 4 and 256 only hide the dialog, while ID 8 first
 * runs the map panel's applyAction and then hides it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class MapsButtonListener
implements ButtonCmdPanelListener {
    final MapsDialog dialog;

    MapsButtonListener(MapsDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent event) {
        switch (event.getID()) {
            case 4:
            case 256:
                this.dialog.setVisible(false);
                break;
            case 8:
                MapsDialog.getMapPanel(this.dialog).applyAction();
                this.dialog.setVisible(false);
        }
    }
}
