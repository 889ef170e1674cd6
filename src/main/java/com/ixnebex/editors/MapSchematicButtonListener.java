/*
 * Handles the dialog's button commands: event ID 4 just hides the dialog, ID 8 calls its
 * windowClosing method instead, and any other ID does nothing.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class MapSchematicButtonListener
implements ButtonCmdPanelListener {
    final MapSchematicDialog dialog;

    MapSchematicButtonListener(MapSchematicDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent event) {
        switch (event.getID()) {
            case 4:
                this.dialog.setVisible(false);
                break;
            case 8:
                this.dialog.windowClosing();
        }
    }

}
