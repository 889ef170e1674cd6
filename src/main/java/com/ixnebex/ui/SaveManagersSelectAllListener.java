/*
 * Runs the dialog's select-all action on each action event, without examining the event's source
 * or details.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveManagersSelectAllListener
implements ActionListener
{
    final SaveManagersDialog dialog;
    
    SaveManagersSelectAllListener(SaveManagersDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.selectAllAction( );
    }
}
