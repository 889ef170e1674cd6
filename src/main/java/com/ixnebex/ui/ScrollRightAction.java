/*
 * Swing action that ignores the event's details and calls scrollRight on the map panel it was
 * built with.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScrollRightAction
    extends    AbstractAction
{
    final RmaMapPanel panel;

    ScrollRightAction(RmaMapPanel panel)
    {
        this.panel = panel;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.scrollRight();
    }

}
