/*
 * Calls newProjectWorkingSetAction on the held SelectWorkingSetsWindow for every action event it
 * receives, ignoring the event's contents.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewProjectWorkingSetListener
implements ActionListener
{
    final SelectWorkingSetsWindow window;

    NewProjectWorkingSetListener(SelectWorkingSetsWindow window)
    {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event)
    {
        this.window.newProjectWorkingSetAction();
    }
}
