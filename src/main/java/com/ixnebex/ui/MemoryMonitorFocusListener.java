/*
 * When the field loses focus for good, copies its value into the monitor's sleep amount.
 */
package com.ixnebex.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MemoryMonitorFocusListener extends FocusAdapter
{

    final MemoryMonitorPanel panel;

    MemoryMonitorFocusListener(final MemoryMonitorPanel parent)
    {
        panel = parent;
    }

    public void focusLost(FocusEvent e)
    {

        // A temporary focus loss, such as switching to another window, leaves the value unapplied.
        if (e.isTemporary())
            return;

        //user is changing value
        panel.surf.sleepAmount = panel.tf.getValue();
    }
}
