/*
 * Turns the existing-map list on or off by which button fired the event.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectMapPanelEnableListener
implements ActionListener
{
    final SelectMapPanel panel;
    
    SelectMapPanelEnableListener(SelectMapPanel panel) {
        super();
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only the existing-map radio enables the list; an action from any other button attached
        // here disables it.
        boolean enableMapCombo = e.getSource() == SelectMapPanel.getExistingMapRadio(panel);
        
        SelectMapPanel.getExistingMapList(panel).setEnabled(enableMapCombo);
    }
}
