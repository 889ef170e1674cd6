/*
 * Button command ID 4 hides the window without saving; ID 8 saves with saveForm first and then
 * hides it; other IDs are ignored.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SelectWorkingSetsButtonListener
implements ButtonCmdPanelListener {
    final SelectWorkingSetsWindow window;

    SelectWorkingSetsButtonListener(SelectWorkingSetsWindow window) {
        this.window = window;
    }

    public void buttonCmdActionPerformed(ActionEvent event) {
        switch (event.getID()) {
            case 4:
                this.window.setVisible(false);
                break;
            case 8:
                // If saveForm throws, setVisible is not reached and the window stays open.
                this.window.saveForm();
                this.window.setVisible(false);
                break;

        }
    }
}
