/*
 * Forwards any action event to the stored FilterPanel's outer object, passing that same panel to
 * its removeFilterPanel method.
 */
package com.ixnebex.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveFilterPanelAction implements ActionListener {
    final FilterPanel panel;

    RemoveFilterPanelAction(FilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.outer.removeFilterPanel(panel);
    }
}
