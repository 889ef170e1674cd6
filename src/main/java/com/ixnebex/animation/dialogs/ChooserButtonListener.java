/*
 * Routes command-panel button events to an AbstractDisplayPropChooser by event ID. ID 2 saves the
 * form and leaves the chooser open, ID 4 hides it without saving, and ID 8 saves and then hides
 * it. Any other ID is ignored.
 */
package com.ixnebex.animation.dialogs;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class ChooserButtonListener implements ButtonCmdPanelListener {

    ChooserButtonListener(AbstractDisplayPropChooser chooser) {
        this.chooser = chooser;
    }

    public void buttonCmdActionPerformed(ActionEvent e) {
        switch (e.getID()) {
            case 2:
                chooser.saveForm();
                break;

            case 4:
                chooser.setVisible(false);
                break;

            case 8:
                chooser.saveForm();
                chooser.setVisible(false);
                break;

        }
    }

    private final AbstractDisplayPropChooser chooser;
}
