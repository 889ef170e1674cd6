/*
 * Button command ID 4 marks the dialog canceled and hides it; ID 8 runs saveForm, clears the
 * canceled flag and hides it.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class MinMaxButtonListener
implements ButtonCmdPanelListener {
    final MinMaxDialog dialog;

    MinMaxButtonListener(MinMaxDialog dialog) {
        this.dialog = dialog;
    }

    public void buttonCmdActionPerformed(ActionEvent event) {
        switch (event.getID()) {
            case 4:
                this.dialog._canceled = true;
                this.dialog.setVisible(false);
                break;
            case 8:
                // If saveForm throws, the flag is left as it was and the dialog stays visible.
                this.dialog.saveForm();
                this.dialog._canceled = false;
                this.dialog.setVisible(false);
        }
    }
}
