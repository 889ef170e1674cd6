/*
 * On each property change it receives, asks the given EnablableJMenu to re-check its enabled
 * state, ignoring the event contents.
 */
package com.ixnebex.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MenuEnabledListener implements PropertyChangeListener
{
    final EnablableJMenu menu;

    MenuEnabledListener(EnablableJMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        menu.checkEnabledState();
    }
}
