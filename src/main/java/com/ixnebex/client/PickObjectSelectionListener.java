/*
 * Listens for selection changes on the new-object dialog's object type list and updates that
 * dialog's OK button, found through the panel's owner field.
 */
package com.ixnebex.client;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PickObjectSelectionListener implements ListSelectionListener {

    final NewObjectDialog.PickObjectPanel panel;

    PickObjectSelectionListener(NewObjectDialog.PickObjectPanel panel)
    {
        this.panel = panel;
    }

    public void valueChanged( ListSelectionEvent e )
    {
        // enable the OK button only while an object type is selected
        NewObjectDialog.getOkButton(this.panel.owner).setEnabled(NewObjectDialog.PickObjectPanel.getObjectTypeList(this.panel).getSelectedIndex() != -1);
    }
}
