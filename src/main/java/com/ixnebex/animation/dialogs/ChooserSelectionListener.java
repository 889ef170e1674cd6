/*
 * On each list selection change, runs the chooser's selectPanelAction and then marks the chooser
 * modified. Every selection event therefore flags the chooser as changed, including events fired
 * while the selection is still adjusting.
 */
package com.ixnebex.animation.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChooserSelectionListener implements ListSelectionListener {

    ChooserSelectionListener(AbstractDisplayPropChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        chooser.selectPanelAction();
        chooser.setModified(true);
    }
    private final AbstractDisplayPropChooser chooser;
}
