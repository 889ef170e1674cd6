/*
 * Window adapter for an AbstractDisplayPropChooser that overrides only window activation; every
 * other window event keeps WindowAdapter's default no-op handling.
 */
package com.ixnebex.animation.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChooserWindowListener extends WindowAdapter {

    ChooserWindowListener(AbstractDisplayPropChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void windowActivated(WindowEvent windowEvent) {
    }
    private final AbstractDisplayPropChooser chooser;
}
