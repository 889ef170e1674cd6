/*
 * Runs the panel's delete-working-set action on each action event; the event itself is not
 * examined.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkingSetDeleteListener
implements ActionListener
{
    final WorkingSetPanel panel;

    WorkingSetDeleteListener(WorkingSetPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.deleteWorkingSetAction();
    }
}
