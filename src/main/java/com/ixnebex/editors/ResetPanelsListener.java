/*
 * Calls resetAllPanelsAction on the held SelectWorkingSetsWindow for each action event, regardless
 * of its source or command.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetPanelsListener
implements ActionListener
{
    final SelectWorkingSetsWindow window;

    ResetPanelsListener(SelectWorkingSetsWindow window)
    {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event)
    {
        this.window.resetAllPanelsAction();
    }
}
