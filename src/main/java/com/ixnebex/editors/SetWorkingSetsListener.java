/*
 * Calls setWorkingSetsInProjectWorkingSetAction on the held SelectWorkingSetsWindow for every
 * action event, ignoring the event's contents.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetWorkingSetsListener
        implements ActionListener
{
    final SelectWorkingSetsWindow window;

    SetWorkingSetsListener(SelectWorkingSetsWindow window)
    {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event)
    {
        this.window.setWorkingSetsInProjectWorkingSetAction();
    }
}
