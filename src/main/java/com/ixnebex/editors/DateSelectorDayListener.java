/*
 * Forwards every item event it receives, selections and deselections alike, to the dialog's
 * dayComboChangedAction, ignoring the event's contents.
 */
package com.ixnebex.editors;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DateSelectorDayListener
extends Object implements ItemListener {
    final DateSelectorDialog dialog;

    DateSelectorDayListener(DateSelectorDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent event) {
        this.dialog.dayComboChangedAction();
    }

}
