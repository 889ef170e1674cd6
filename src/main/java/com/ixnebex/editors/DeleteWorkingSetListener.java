/*
 * Calls deleteProjectWorkingSet on the SelectWorkingSetsWindow held from construction for every
 * action event, ignoring the event itself.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteWorkingSetListener
        implements ActionListener
{
    final SelectWorkingSetsWindow window;

    DeleteWorkingSetListener(SelectWorkingSetsWindow window)
    {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event)
    {
        this.window.deleteProjectWorkingSet();
    }
}
