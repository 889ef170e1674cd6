/*
 * Swing action that ignores the event's details and calls selectPrevMapTool on the map panel it
 * was built with.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectPrevMapToolAction 
    extends    AbstractAction
{
    final RmaMapPanel panel;

    SelectPrevMapToolAction(RmaMapPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.selectPrevMapTool();
    }

}
