/*
 * List selection listener that calls the chooser's updateSelection once a change on the id table's
 * selection model has finished.
 */
package com.ixnebex.client;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ObjectChooserSelectionListener implements ListSelectionListener {
    final ObjectChooser objectChooser;

    ObjectChooserSelectionListener(final ObjectChooser objectChooser1) {
        objectChooser = objectChooser1;
    }

    // events that are still adjusting are ignored
    @Override
    public void valueChanged(final ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        // Events from any other selection model, or arriving while the id table is null, are
        // dropped.
        Object source = e.getSource();
        if (objectChooser._idTable != null
                && source == objectChooser._idTable.getSelectionModel()) {
            objectChooser.updateSelection();
        }
    }
}
