package com.ixnebex.message;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * tab listener used to know when a tab has been changed
 *
 **/
class TabChangeListener
implements ChangeListener
{
    final MessagesArea area;

    TabChangeListener(MessagesArea area)
    {
        this.area = area;
    }

    public void stateChanged(ChangeEvent ce)
    {
        // Every selection change is passed to the area with no filtering.
        area.tabChangedEvent();
    }
}
