/*
 * Forwards any action event to the stored FilterPanel's outer object, passing that same panel to
 * its addFilterPanel method.
 */
package com.ixnebex.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFilterPanelAction implements ActionListener {
    final FilterPanel panel;

    AddFilterPanelAction(FilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.outer.addFilterPanel(panel);
    }
}
