/*
 * Forwards internal-frame activation to the chooser's windowActivated and, when the frame closes,
 * removes the chooser's _mapFrameAdapter from that frame's listeners.
 */
package com.ixnebex.animation.dialogs;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class ChooserInternalFrameListener extends InternalFrameAdapter {

    ChooserInternalFrameListener(AbstractDisplayPropChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
        chooser.windowActivated();
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        // Works on the frame carried by the event, so it applies to whichever frame this listener
        // was added to.
        e.getInternalFrame().removeInternalFrameListener(chooser._mapFrameAdapter);
    }
    private final AbstractDisplayPropChooser chooser;
}
