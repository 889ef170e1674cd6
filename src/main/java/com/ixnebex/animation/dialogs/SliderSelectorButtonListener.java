/*
 * Handles a slider selector's command buttons. ID 8 clears the canceled flag and ID 4 sets it, and
 * each then hides the selector. Any other ID leaves the selector open and the flag untouched.
 */
package com.ixnebex.animation.dialogs;

import java.awt.event.ActionEvent;

import rma.swing.ButtonCmdPanelListener;

class SliderSelectorButtonListener implements ButtonCmdPanelListener {

    SliderSelectorButtonListener(AbstractSliderSelector selector) {
        this.selector = selector;
    }

    public void buttonCmdActionPerformed(ActionEvent e) {
        switch (e.getID()) {
            case 8:
                AbstractSliderSelector.setCanceled(selector, false);
                selector.setVisible(false);
                break;

            case 4:
                AbstractSliderSelector.setCanceled(selector, true);
                selector.setVisible(false);
                break;

        }
    }
    private final AbstractSliderSelector selector;
}
