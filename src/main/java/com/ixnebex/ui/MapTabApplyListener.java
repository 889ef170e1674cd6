/*
 * Runs the map tab's apply action on each action event, whatever the event's source or contents.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapTabApplyListener
implements ActionListener
{
    final MapTab tab;
    
    MapTabApplyListener(MapTab tab) {
        super();
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        tab.applyAction();
    }
}
