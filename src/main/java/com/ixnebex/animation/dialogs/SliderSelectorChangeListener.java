/*
 * Refreshes the slider selector's current label on every change event it receives, without
 * checking the event's source.
 */
package com.ixnebex.animation.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderSelectorChangeListener implements ChangeListener {

    SliderSelectorChangeListener(AbstractSliderSelector selector) {
        this.selector = selector;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        selector.updateCurrentLabelAction();
    }
    private final AbstractSliderSelector selector;
}
