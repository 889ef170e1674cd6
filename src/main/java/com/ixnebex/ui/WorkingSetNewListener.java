/*
 * Runs the panel's new-working-set action on each action event, whatever its source.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkingSetNewListener
implements ActionListener
{
    final WorkingSetPanel panel;

    WorkingSetNewListener(WorkingSetPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.newWorkingSetAction();
    }
}
